/*
 * Loads the image named by the first argument as grayscale, binarizes it at 150, prints the proc
 * encoding of a one-third-size copy and decodes that string back, then saves the full binarized
 * image as the input name plus "_t.jpg".
 */
package error;

import static com.googlecode.javacv.cpp.opencv_core.*;
import static com.googlecode.javacv.cpp.opencv_highgui.*;
import static com.googlecode.javacv.cpp.opencv_imgproc.*;

import java.io.IOException;
import java.net.MalformedURLException;

public class Error {

    public static void main( String[] args ) throws MalformedURLException, IOException
    {
        int ecBytes = 6;
        IplImage imgA = cvLoadImage(args[0], CV_LOAD_IMAGE_GRAYSCALE);

        IplImage dst = cvCreateImage(cvGetSize(imgA), imgA.depth(), 1);
        // Integer division rounds each side down, so a 100x50 image becomes 33x16.
        IplImage resize = cvCreateImage(cvSize(imgA.width()/3, imgA.height()/3), imgA.depth(), 1);

        cvThreshold(imgA, dst, 150, 255, CV_THRESH_BINARY);
        cvResize(dst, resize, 0);

        System.out.println(proc.img_to_string(resize));
        proc.string_to_img(proc.img_to_string(resize));
        cvSaveImage(args[0]+"_t.jpg",dst);
    }
}
