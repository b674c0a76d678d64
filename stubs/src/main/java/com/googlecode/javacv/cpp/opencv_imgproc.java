/*
 * Stand-in for the image library's processing functions: only the members that this project calls.
 * Scaling is handed on to java.awt.image.AffineTransformOp.
 */
package com.googlecode.javacv.cpp;

import com.googlecode.javacv.cpp.opencv_core.IplImage;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;

public class opencv_imgproc {
    public static final int CV_THRESH_BINARY = 0;
    public static final int CV_GRAY2BGR = 8;

    /** Sets maxval where src is above thresh, else 0. */
    public static void cvThreshold(IplImage src, IplImage dst, double thresh, double maxval, int type) {
        for (int y = 0; y < src.height(); y++) {
            for (int x = 0; x < src.width(); x++) {
                for (int b = 0; b < src.raster.getNumBands(); b++) {
                    dst.raster.setSample(x, y, b, src.raster.getSample(x, y, b) > thresh ? maxval : 0);
                }
            }
        }
    }

    public static void cvResize(IplImage src, IplImage dst) {
        cvResize(src, dst, 1);
    }

    /** Scales src to dst's size; interpolation 0 is nearest neighbour, else bilinear. */
    public static void cvResize(IplImage src, IplImage dst, int interpolation) {
        AffineTransform scale = AffineTransform.getScaleInstance(
                (double) dst.width() / src.width(), (double) dst.height() / src.height());
        new AffineTransformOp(scale, interpolation == 0
                ? AffineTransformOp.TYPE_NEAREST_NEIGHBOR : AffineTransformOp.TYPE_BILINEAR)
                .filter(src.raster, dst.raster);
    }

    /** Copies the gray value of src into every channel of dst. */
    public static void cvCvtColor(IplImage src, IplImage dst, int code) {
        for (int y = 0; y < src.height(); y++) {
            for (int x = 0; x < src.width(); x++) {
                for (int b = 0; b < dst.raster.getNumBands(); b++) {
                    dst.raster.setSample(x, y, b, src.raster.getSample(x, y, 0));
                }
            }
        }
    }
}
