/*
 * Overrides the parent's matrix with a local threshold: each pixel is compared with the mean of a
 * box about one eighth of the image, rounded to a power of two from 16 to 256. adaptiveThreshold
 * builds a 0/255 map, and getBlackMatrix sets a bit for each 255 entry and caches the matrix. Row
 * requests use the inherited method.
 */
package com.didi.sdk.foundation.qrscan.decoding.binarizer;

import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;

public class HistogramBoxBinarizer extends GlobalHistogramBinarizer {

    private BitMatrix cachedMatrix;
    public static final int MAX_LUMINANCE = 255;


    /**
     * Thresholds every pixel against the average luminance of a sliding box around it.
     * @param source Luminance source to process
     */
    public HistogramBoxBinarizer(LuminanceSource source) {
        super(source);
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        BitMatrix matrix = cachedMatrix;
        if (matrix != null) {
            return matrix;
        }

        LuminanceSource source = getLuminanceSource();
        int stride = source.getWidth();
        int height = source.getHeight();
        int[] localBuckets = adaptiveThreshold(source.getMatrix(), stride, height);
        matrix = new BitMatrix(stride, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < stride; x++) {
                int value = localBuckets[(y * stride) + x];
                if (value == MAX_LUMINANCE) {
                    matrix.set(x, y);
                }
            }
        }

        cachedMatrix = matrix;
        return matrix;
    }

    // Returns 255 for each pixel darker than its box average by more than 3, else 0.
    int[] adaptiveThreshold(byte[] bytes, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        // log2 of the box width and height, between 4 and 8
        int bucketsW;
        int bucketsH = 4;
        int[] integral = new int[width];
        int[] buckets = new int[width * height];
        // Takes the smallest exponent in 4..8 whose power reaches ceil(width/8); width 640 needs
        // 80, giving 7 and a 128-pixel box.
        for (bucketsW = 4; bucketsW < 8 && (1 << bucketsW) < ((width + 7) >> 3); bucketsW++) {
        }
        for (; bucketsH < 8 && (1 << bucketsH) < ((height + 7) >> 3); bucketsH++) {
        }
        int bS = 1 << bucketsW;
        int bH = 1 << bucketsH;
        // integral holds each column's sum over the current bH-row window. For row 0 the top half
        // repeats row 0, hence bH/2 + 1 copies.
        for (int y = 0; y < width; y++) {
            int s = bytes[y] & 255;
            integral[y] = (s<<(bucketsH-1))+s;
        }
        for (int y = 1; y < (bH>>1); y++) {
            int by = minOf(y, height - 1) * width;
            for (int x = 0; x < width; x++) {
                integral[x] += bytes[by + x] & 255;
            }
        }
        for (int y = 0; y < height; y++) {
            // The same edge handling applies horizontally: column 0 counts bS/2 + 1 times, so sum
            // covers columns x − bS/2 to x + bS/2 − 1.
            int sum = (integral[0]<<(bucketsW-1))+integral[0];
            for (int x = 1; x < (bS>>1); x++) {
                sum += integral[minOf(x, width-1)];
            }
            for (int x = 0; x < width;) {
                int index = (y * width) + x;
                // + binds before <<, so this tests (p + 3) × box area < sum, that is, p + 3 below
                // the box mean. The largest sum, 255 × 2^16, still fits an int.
                buckets[index] = -((bytes[index] & 255) + 3<<(bucketsW+bucketsH) < sum ? 1 : 0) & 255;
                if (++x < width) {
                    // Slides the box right by dropping column x−1−bS/2 and adding x−1+bS/2, both
                    // clamped to the row.
                    int left = maxOf(0, x - 1 - (bS>>1));
                    int right = minOf(x - 1 + (bS>>1), width-1);
                    sum += integral[right]-integral[left];
                }
            }
            if (y+1 < height) {
                // Shifts the column sums down one row the same way, with clamped rows.
                int top = maxOf(0, y - (bH>>1))*width;
                int bottom = minOf(y + (bH>>1), height-1)*width;
                for (int x = 0; x < width; x++) {
                    integral[x] += -(bytes[top+x] & 255) + (bytes[bottom+x] & 255);
                }
            }
        }
        return buckets;
    }

    private int minOf(int a, int b) {
        // Branch-free minimum that adds b − a only when b < a, so minOf(5, 3) is 3.
        return a + ((-(b < a ? 1 : 0)) & (b - a));
    }

    private int maxOf(int a, int b) {
        return a - ((-(b > a ? 1 : 0)) & (a - b));
    }
}
