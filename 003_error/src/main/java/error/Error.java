/*
 * Thresholds a grayscale copy of the image to black and white, saves it, shrinks it to a third per
 * side, and prints what proc.img_to_string makes of it.
 */
package error;

import static com.googlecode.javacv.cpp.opencv_core.*;
import static com.googlecode.javacv.cpp.opencv_highgui.*;
import static com.googlecode.javacv.cpp.opencv_imgproc.*;

import java.io.IOException;
import java.net.MalformedURLException;

public class Error {

	public static void main(String[] args) throws MalformedURLException,
			IOException {

		int ec = 6;// Jumlah error correcting
		String path = "ja";
		int tresh = 130;
		// Both arguments replace the defaults only when exactly two are given.
		if (args.length == 2) {
			if (null != args[0])
				path = args[0];
			if (null != args[1])
				tresh = Integer.parseInt(args[1]);
		}

		// Binarize the grayscale image, save it, then shrink it to a third
		IplImage imgA = cvLoadImage(path, CV_LOAD_IMAGE_GRAYSCALE);
		IplImage dst = cvCreateImage(cvGetSize(imgA), imgA.depth(), 1);
		// Integer division truncates, so a width of 640 gives 213.
		IplImage resize = cvCreateImage(cvSize(imgA.width() / 3,
				imgA.height() / 3), imgA.depth(), 1);
		// With tresh 130, a pixel of 131 becomes 255 and one of 130 becomes 0.
		cvThreshold(imgA, dst, tresh, 255, CV_THRESH_BINARY);

		cvSaveImage(path + ".jpg", dst);
		cvResize(dst, resize, 0);

		System.out.println(proc.img_to_string(resize));
	}

}
