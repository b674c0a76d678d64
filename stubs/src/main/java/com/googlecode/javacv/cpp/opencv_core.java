/*
 * Stand-in for the image library's core classes: only the members that this project calls.
 * An IplImage is backed by a java.awt.image.BufferedImage, 8 bits a channel.
 */
package com.googlecode.javacv.cpp;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

public class opencv_core {

    public static class IplImage {
        final BufferedImage image;
        final WritableRaster raster;

        IplImage(BufferedImage image) {
            this.image = image;
            this.raster = image.getRaster();
        }

        public int width() { return image.getWidth(); }

        public int height() { return image.getHeight(); }

        public int depth() { return 8; }

        public CvMat asCvMat() { return new CvMat(raster); }

        public BufferedImage getBufferedImage() { return image; }
    }

    /** A view of the first channel of an image's pixels. */
    public static class CvMat {
        private final WritableRaster raster;

        CvMat(WritableRaster raster) { this.raster = raster; }

        public double get(int row, int col) { return raster.getSample(col, row, 0); }

        public void put(int row, int col, double value) { raster.setSample(col, row, 0, value); }
    }

    public static class CvSize {
        final int width, height;

        CvSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class CvPoint {
        public static final CvPoint ZERO = new CvPoint(0, 0);
        final int x, y;

        CvPoint(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public static class CvScalar {
        public static final CvScalar GREEN = new CvScalar(0, 255, 0);
        final double[] val;

        CvScalar(double... val) { this.val = val; }
    }

    public static CvSize cvSize(int width, int height) { return new CvSize(width, height); }

    public static CvSize cvGetSize(IplImage image) { return cvSize(image.width(), image.height()); }

    public static CvPoint cvPoint(int x, int y) { return new CvPoint(x, y); }

    /** A zero filled image: one channel is gray, three are colour. */
    public static IplImage cvCreateImage(CvSize size, int depth, int channels) {
        return new IplImage(new BufferedImage(size.width, size.height,
                channels == 1 ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_3BYTE_BGR));
    }

    /** Draws the rectangle between two corners, both included; a negative thickness fills it. */
    public static void cvDrawRect(IplImage image, CvPoint pt1, CvPoint pt2, CvScalar color,
                                  int thickness, int lineType, int shift) {
        int x0 = Math.min(pt1.x, pt2.x), x1 = Math.max(pt1.x, pt2.x);
        int y0 = Math.min(pt1.y, pt2.y), y1 = Math.max(pt1.y, pt2.y);
        for (int y = Math.max(y0, 0); y <= Math.min(y1, image.height() - 1); y++) {
            for (int x = Math.max(x0, 0); x <= Math.min(x1, image.width() - 1); x++) {
                int edge = Math.min(Math.min(x - x0, x1 - x), Math.min(y - y0, y1 - y));
                if (thickness < 0 || edge < Math.max(thickness, 1)) {
                    for (int b = 0; b < image.raster.getNumBands(); b++) {
                        image.raster.setSample(x, y, b, color.val[b]);
                    }
                }
            }
        }
    }

    /** Sets dst to src1 XOR src2, channel by channel, where the mask is not zero. */
    public static void cvXor(IplImage src1, IplImage src2, IplImage dst, IplImage mask) {
        for (int y = 0; y < dst.height(); y++) {
            for (int x = 0; x < dst.width(); x++) {
                if (mask.raster.getSample(x, y, 0) != 0) {
                    for (int b = 0; b < dst.raster.getNumBands(); b++) {
                        dst.raster.setSample(x, y, b,
                                src1.raster.getSample(x, y, b) ^ src2.raster.getSample(x, y, b));
                    }
                }
            }
        }
    }
}
