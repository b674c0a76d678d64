/*
 * Runs the program's main on a generated 24x24 gray PNG and decodes its printout with
 * proc.string_to_img, checking for an 8x8 picture where 151 turned white and 150 black, plus a
 * JPEG beside the input.
 */
package error;

import static com.googlecode.javacv.cpp.opencv_core.*;
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ErrorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void printsThePictureThresholdedAt150AndShrunkToAThird() throws Exception {
        // 3x3 blocks of 150 and 151, so each block shrinks to one pixel of its own value
        BufferedImage picture = new BufferedImage(24, 24, BufferedImage.TYPE_BYTE_GRAY);
        for (int x = 0; x < 24; x++)
            for (int y = 0; y < 24; y++)
                picture.getRaster().setSample(x, y, 0, 150 + (x / 3 * 3 + y / 3) % 2);
        File file = folder.newFile("picture.png");
        ImageIO.write(picture, "png", file);

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The printout is caught here, and the finally block restores the real stream even if main
        // throws.
        System.setOut(new PrintStream(printed));
        try {
            Error.main(new String[] {file.getPath()});
        } finally {
            System.setOut(out);
        }

        IplImage decoded = proc.string_to_img(printed.toString().trim());
        assertEquals(8, decoded.width());
        assertEquals(8, decoded.height());
        for (int x = 0; x < 8; x++)
            for (int y = 0; y < 8; y++)
                assertEquals((x * 3 + y) % 2 * 255, (int) decoded.asCvMat().get(y, x));
        // The JPEG's name is the whole input path, .png included, with _t.jpg appended.
        assertNotNull(ImageIO.read(new File(file.getPath() + "_t.jpg")));
    }
}
