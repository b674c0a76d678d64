/*
 * Packs a binary single-channel image into a Base64 string and back, and checks a binarized,
 * reduced image against its grayscale source. img_to_string reads pixels column by column, one bit
 * each, then appends three size bytes; string_to_img refills pixels in that same column order.
 */
package error;

import static com.googlecode.javacv.cpp.opencv_core.*;
import static com.googlecode.javacv.cpp.opencv_imgproc.*;

import java.io.IOException;
import java.util.Base64;

public class proc {
    /**
     * Receives the same bits as every img_to_string call and is only appended to here, so it grows
     * across calls.
     */
    static String test = "";
    //return image as (compress) string
    public static String img_to_string(IplImage src) {
        String bin_str = "";

        for (int i=0; i < src.width(); i++){
            for (int j=0; j < src.height(); j++){
                // Only a value of exactly 255 becomes a set bit; anything else is stored as 0.
                if ((int) src.asCvMat().get(j, i) == 255){
                    bin_str = bin_str + "1";
                    test = test + "1";
                } else {
                    bin_str = bin_str + "0";
                    test = test + "0";
                }
            }
        } //gen_bin_str

        //compress section
        // Trailing bits short of a byte are padded with zeros to a whole byte.
        bin_str = bin_str + "0000000";
        // The seven padding zeros make length/8 round up, so a 3x2 image's 6 bits give (6+7)/8 = 1
        // data byte plus three size bytes.
        byte[] compress_str = new byte[bin_str.length()/8+1+1+1];
        for (int i=0;i<compress_str.length-1-1-1;i++){
            // Each 8-bit group, 0 to 255, is shifted by -128 into signed byte range: 11111111
            // gives 127, 00000000 gives -128.
            int tmp = Integer.parseInt(bin_str.substring(i*8,(i*8)+8),2)-128;
            compress_str[i] = Byte.parseByte(Integer.toString(tmp));
        }
        // last two bytes hold height and width modulo 256, shifted by -128; the byte before holds
        // the rest, height's in its upper half
        compress_str[compress_str.length-1-1-1] = (byte)((src.height()/256)*16+src.width()/256);
        // Sizes round-trip only when both are under 4096, since height/256 and width/256 must each
        // fit in four bits of the byte above; height 300 stores 1 there and 44 here as -84.
        compress_str[compress_str.length-1-1] = int_to_byte(src.height()%256);
        compress_str[compress_str.length-1] = int_to_byte(src.width()%256);

        return Base64.getEncoder().encodeToString(compress_str);

    }

    public static IplImage string_to_img(String base64) throws IOException {

        byte[] dane = Base64.getMimeDecoder().decode(base64);
        // (header & 0xF0) * 16 equals height/256 times 256: for height 300, 0x10 * 16 = 256, and
        // -84 + 128 = 44, giving 300.
        int height = Integer.valueOf(Byte.toString(dane[dane.length-2]))+128+(dane[dane.length-3]&0xF0)*16;
        String uncomp = "";
        for (int i=0; i<dane.length-3; i++){
            // Undoes the -128 shift, then left-pads to eight binary digits so every byte yields
            // exactly eight bits.
            int b = Integer.valueOf(Byte.toString(dane[i]))+128;
            String tmp = Integer.toBinaryString(b);
            int len = tmp.length();
            for (int j=0;j<8-len;j++){
                tmp = "0"+tmp;
            }
            uncomp = uncomp + tmp;
        }

        // Width is rebuilt from the last byte and the header's low four bits.
        IplImage dst = cvCreateImage(cvSize(byte_to_int(dane[dane.length-1])+(dane[dane.length-3]&15)*256, height),8,1);
        int column = 0;
        int licznik = 0;
        for (int i=0; i<uncomp.length(); i++){
            if (uncomp.substring(i,i+1).equals("1")){
                dst.asCvMat().put(licznik,column,255);
            }else{
                dst.asCvMat().put(licznik,column,0);
            }
            // licznik is the row; after the last row it wraps to zero and the column advances,
            // matching img_to_string's order.
            if (licznik == height-1){
                licznik = 0;
                column++;
                if (column == dst.width()){
                    // Leaving once all columns are filled skips the padding bits.
                    i = uncomp.length()+1;
                }
            } else {
                licznik++;
            }
        }
        return dst;
    }

    public static IplImage compare_gray (IplImage src_gray, IplImage dst_treshold){

        IplImage red = cvCreateImage(cvGetSize(src_gray), 8, 3);
        // Thickness -1 fills the whole image with green.
        cvDrawRect(red, CvPoint.ZERO, cvPoint(red.width(), red.height()), CvScalar.GREEN, -1, 1, 0);

        IplImage dst2 = cvCreateImage(cvGetSize(src_gray), dst_treshold.depth(),1);
        IplImage src2 = cvCreateImage(cvGetSize(src_gray), dst_treshold.depth(),1);
        IplImage mask = cvCreateImage(cvGetSize(src_gray), dst_treshold.depth(),1);
        IplImage err = cvCreateImage(cvGetSize(src_gray), dst_treshold.depth(),1);

        IplImage src_color = cvCreateImage(cvGetSize(src_gray), 8,3);
        cvCvtColor(src_gray, src_color, CV_GRAY2BGR);


        // A mask of ones lets the XOR below cover every pixel.
        for (int i=0; i<mask.width(); i++) {
            for (int j = 0; j < mask.height(); j++) {
                mask.asCvMat().put(j,i,1);
            }
        }
        cvThreshold(src_gray, src2, 150, 255, CV_THRESH_BINARY);//tworzenie drugiego obrazu

        cvResize(dst_treshold, dst2);//powiekszanie do oryginalnego rozmiaru
        // err is nonzero where the source's own binarization and the scaled-up result disagree.
        cvXor(src2, dst2, err,mask);//bedzie white
        // Only those pixels get green XORed into their color, marking mismatches.
        cvXor(src_color, red, src_color, err);

        return src_color;
    }

    public static IplImage resize_to_comp (IplImage src_gray, IplImage dst_treshold){
        IplImage dst2 = cvCreateImage(cvGetSize(src_gray), dst_treshold.depth(),1);
        cvResize(dst_treshold, dst2);
        return dst2;
    }

    private static byte int_to_byte (int value){
        // Expects 0 to 255; other values make Byte.valueOf throw NumberFormatException.
        return Byte.valueOf(Integer.toString(value-128));
    }

    /**
     * Inverse of int_to_byte: -128 maps back to 0, 127 to 255.
     */
    private static int byte_to_int(byte value){
        return Integer.valueOf(Byte.toString(value))+128;
    }
}
