/*
 * Checks proc's helpers on small generated gray images: that img_to_string and string_to_img bring
 * back every pixel and sides above 255, that resize_to_comp scales a decoded picture up to its
 * source's size, and that compare_gray marks the pixels where the source thresholded at 150
 * disagrees with the enlarged decoded picture.
 */
package error;

import static com.googlecode.javacv.cpp.opencv_core.*;
import static org.junit.Assert.*;

import java.awt.image.WritableRaster;
import org.junit.Test;

public class procTest {

    /**
     * Values cycle by (x*7 + y*3) mod their count, so neighbours differ: with five values, (1,0)
     * takes index 2.
     */
    static IplImage picture(int width, int height, int[] values) {
        IplImage image = cvCreateImage(cvSize(width, height), 8, 1);
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                image.asCvMat().put(y, x, values[(x * 7 + y * 3) % values.length]);
        return image;
    }

    @Test
    public void stringToImgGivesBackEveryPixelOfAShortPicture() throws Exception {
        IplImage source = picture(7, 5, new int[] {0, 255, 255, 0, 255});
        IplImage back = proc.string_to_img(proc.img_to_string(source));

        assertEquals(7, back.width());
        assertEquals(5, back.height());
        // all 35 pixels, column by column, the last three padded into a fifth byte
        for (int k = 0; k < 35; k++)
            assertEquals(source.asCvMat().get(k % 5, k / 5), back.asCvMat().get(k % 5, k / 5), 0);
    }

    @Test
    public void sidesOver255ComeBackWhole() throws Exception {
        // 300 and 600 do not fit in one unsigned byte, so these check that large sides come back
        // whole.
        IplImage wide = proc.string_to_img(proc.img_to_string(picture(300, 2, new int[] {255})));
        IplImage tall = proc.string_to_img(proc.img_to_string(picture(2, 600, new int[] {255})));

        assertEquals(300, wide.width());
        assertEquals(2, wide.height());
        // Row 1, column 299 is the last pixel of the wide picture.
        assertEquals(255, wide.asCvMat().get(1, 299), 0);
        assertEquals(2, tall.width());
        assertEquals(600, tall.height());
    }

    @Test
    public void resizeToCompBringsTheDecodedPictureBackToTheSourceSize() {
        // Only the black 9x6 source's size matters, so the white 3x2 picture should become white
        // everywhere.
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
                // Expected difference: source over 150 gives 255, XOR the enlarged pixel; gray 150
                // against 255 differs.
                int differ = (gray > 150 ? 255 : 0) ^ (int) enlarged.asCvMat().get(y, x);
                // Differing pixels keep gray in the outer bands and flip green to gray^255, so 40
                // becomes (40, 215, 40).
                assertArrayEquals(new int[] {gray, differ != 0 ? gray ^ 255 : gray, gray},
                        marked.getPixel(x, y, (int[]) null));
            }
        }
    }
}
