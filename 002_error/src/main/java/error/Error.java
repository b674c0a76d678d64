/*
 * Loads an image as grayscale, turns it black and white with a cutoff, re-encodes it as JPEG and
 * prints it as one Base64 string. The path and cutoff come from the command line only when exactly
 * two arguments are given.
 */
package error;

import com.googlecode.javacv.cpp.opencv_core;
import com.googlecode.javacv.cpp.opencv_highgui;
import com.googlecode.javacv.cpp.opencv_imgproc;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Base64;

import javax.imageio.ImageIO;

public class Error {

    public static void main(String[] args) throws MalformedURLException, IOException {

        int ecBytes = 6;


        String path = "ja";
        int tresh = 130;

        // Any other argument count keeps both defaults; a non-numeric second argument makes
        // parseInt throw NumberFormatException.
        if (args.length == 2) {
            // Ruta de la imagen
            if (args[0] != null) {
                path = args[0];
            }
            // Valor de corte
            if (args[1] != null) {
                tresh = Integer.parseInt(args[1]);
            }
        }


        // ------ IMG2TXT ------
        opencv_core.IplImage imgA = opencv_highgui.cvLoadImage(path, opencv_highgui.CV_LOAD_IMAGE_GRAYSCALE);

        opencv_core.IplImage dst = opencv_core.cvCreateImage(opencv_core.cvGetSize(imgA), imgA.depth(), 1);

        opencv_core.IplImage s3 = opencv_core.cvCreateImage(opencv_core.cvSize(imgA.width() / 3, imgA.height() / 3), imgA.depth(), 1);

        // Pixels above tresh become 255 and all others 0; e.g. with 130, a value of 131 turns
        // white and 130 turns black.
        opencv_imgproc.cvThreshold(imgA, dst, tresh, 255, opencv_imgproc.CV_THRESH_BINARY);

        BufferedImage bi = dst.getBufferedImage();

        // Codifica la imagen en Base64

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Base64.Encoder b64enc = Base64.getEncoder();

        // JPEG is lossy, so the encoded bytes may hold grey values near edges rather than only 0
        // and 255.
        ImageIO.write(bi, "jpg", baos);

        baos.flush();

        final String encodedBytes = b64enc.encodeToString(baos.toByteArray());
        baos.close();

        System.out.println(encodedBytes);
    }
}
