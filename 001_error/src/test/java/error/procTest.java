package error;

import static com.googlecode.javacv.cpp.opencv_core.*;
import static org.junit.Assert.*;

import java.awt.image.WritableRaster;
import org.junit.Test;

public class procTest {

    static IplImage picture(int width, int height, int[] values) {
        IplImage image = cvCreateImage(cvSize(width, height), 8, 1);
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                image.asCvMat().put(y, x, values[(x * 7 + y * 3) % values.length]);
        return image;
    }

    @Test
    public void stringToImgGivesBackWhatImgToStringKeptOfAShortPicture() throws Exception {
        IplImage source = picture(7, 5, new int[] {0, 255, 255, 0, 255});
        IplImage back = proc.string_to_img(proc.img_to_string(source));

        assertEquals(7, back.width());
        assertEquals(5, back.height());
        // 35 pixels, of which whole bytes keep the first 32, column by column
        for (int k = 0; k < 32; k++)
            assertEquals(source.asCvMat().get(k % 5, k / 5), back.asCvMat().get(k % 5, k / 5), 0);
    }

    @Test(expected = NumberFormatException.class)
    public void aSideOver255MakesImgToStringThrow() {
        proc.img_to_string(cvCreateImage(cvSize(256, 1), 8, 1));
    }

    @Test
    public void resizeToCompBringsTheDecodedPictureBackToTheSourceSize() {
        IplImage enlarged = proc.resize_to_comp(picture(9, 6, new int[] {0}), picture(3, 2, new int[] {255}));

        assertEquals(9, enlarged.width());
        assertEquals(6, enlarged.height());
        for (int x = 0; x < 9; x++)
            for (int y = 0; y < 6; y++)
                assertEquals(255, enlarged.asCvMat().get(y, x), 0);
    }

    @Test
    public void compareGrayMarksInGreenExactlyWhereTheThresholdsDiffer() {
        IplImage source = picture(9, 9, new int[] {40, 150, 151, 250, 90, 200});
        IplImage decoded = picture(3, 3, new int[] {0, 255});
        IplImage enlarged = proc.resize_to_comp(source, decoded);

        WritableRaster marked = proc.compare_gray(source, decoded).getBufferedImage().getRaster();
        for (int x = 0; x < 9; x++) {
            for (int y = 0; y < 9; y++) {
                int gray = (int) source.asCvMat().get(y, x);
                int differ = (gray > 150 ? 255 : 0) ^ (int) enlarged.asCvMat().get(y, x);
                assertArrayEquals(new int[] {gray, differ != 0 ? gray ^ 255 : gray, gray},
                        marked.getPixel(x, y, (int[]) null));
            }
        }
    }
}
