/*
 * Runs main on a generated gray PNG with a threshold of 130, decodes the printout as MIME Base64
 * into a JPEG, and checks its size and that pixels at the threshold come out dark and those above
 * it light. A threshold that is not a number must throw NumberFormatException.
 */
package error;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Base64;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ErrorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void printsAJpegDarkAtOrBelowTheThresholdAndLightAbove() throws Exception {
        // 8x8 blocks of 130 and 131, one to each block of the JPEG, so that none blurs into another
        BufferedImage picture = new BufferedImage(16, 24, BufferedImage.TYPE_BYTE_GRAY);
        for (int x = 0; x < 16; x++)
            for (int y = 0; y < 24; y++)
                picture.getRaster().setSample(x, y, 0, 130 + (x / 8 + y / 8) % 2);
        File file = folder.newFile("picture.png");
        ImageIO.write(picture, "png", file);

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Error.main(new String[] {file.getPath(), "130"});
        } finally {
            System.setOut(out);
        }

        // The MIME decoder skips line breaks that the printed Base64 may contain.
        byte[] jpeg = Base64.getMimeDecoder().decode(printed.toString().trim());
        BufferedImage printedPicture = ImageIO.read(new ByteArrayInputStream(jpeg));
        assertEquals(16, printedPicture.getWidth());
        assertEquals(24, printedPicture.getHeight());
        for (int x = 0; x < 16; x++)
            for (int y = 0; y < 24; y++)
                assertEquals((x / 8 + y / 8) % 2 == 1, (printedPicture.getRGB(x, y) & 0xff) > 127);
    }

    @Test(expected = NumberFormatException.class)
    public void aThresholdThatIsNotANumberThrows() throws Exception {
        // No picture is written for this call, so the test expects the failure to come from
        // parsing "dark".
        Error.main(new String[] {"picture.png", "dark"});
    }
}
