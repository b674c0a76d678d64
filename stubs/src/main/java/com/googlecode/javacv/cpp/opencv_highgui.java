/*
 * Stand-in for the image library's file functions: only the members that this project calls.
 * Reading and writing are handed on to javax.imageio.
 */
package com.googlecode.javacv.cpp;

import com.googlecode.javacv.cpp.opencv_core.IplImage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

public class opencv_highgui {
    public static final int CV_LOAD_IMAGE_GRAYSCALE = 0;

    /** Reads any image that ImageIO reads; flag 0 gives 8-bit gray, else colour. */
    public static IplImage cvLoadImage(String filename, int iscolor) {
        BufferedImage read;
        try {
            read = ImageIO.read(new File(filename));
        } catch (IOException e) {
            return null;
        }
        if (read == null) {
            return null;
        }
        IplImage image = opencv_core.cvCreateImage(opencv_core.cvSize(read.getWidth(), read.getHeight()), 8,
                iscolor == CV_LOAD_IMAGE_GRAYSCALE ? 1 : 3);
        image.image.createGraphics().drawImage(read, 0, 0, null);
        return image;
    }

    /** Writes the image in the format that the name's extension gives. */
    public static void cvSaveImage(String filename, IplImage image) {
        String format = filename.substring(filename.lastIndexOf('.') + 1);
        try {
            if (!ImageIO.write(image.image, format, new File(filename))) {
                throw new IOException("no image format for the name " + filename);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
