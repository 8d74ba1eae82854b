/*
 * Turns a grayscale image into a black-and-white matrix, built once on first request and then
 * cached. Each row of the luminance array is sharpened in place, and each 8x8 block gets one
 * threshold. A pixel is then marked black when it is darker than the mean threshold of the 5x5
 * blocks around its block. getBlackRow and getBlackMatrix share this lazy step, so either may be
 * called first.
 */
package com.didi.sdk.foundation.qrscan.decoding.binarizer;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

public class BlockBinarizer extends Binarizer {

    /**
     * Null until the first computeBlackMatrix call; every later request reuses it.
     */
    private BitMatrix blackMatrix;
    public static final int WINDOW_AREA = 5 * 5;
    public static final int MAX_LUMINANCE = 255;
    /**
     * A block whose max minus min luminance does not exceed this is treated as flat.
     */
    public static final int MIN_CONTRAST = 24;

    /**
     * Sharpens every row, then thresholds each 8x8 block against the average of the
     * block thresholds in the surrounding 5x5 blocks.
     */
    public BlockBinarizer(LuminanceSource source) {
        super(source);
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        computeBlackMatrix();
        return blackMatrix.getRow(y, row);
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        computeBlackMatrix();
        return blackMatrix;
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new BlockBinarizer(source);
    }

    private void computeBlackMatrix() {
        if (blackMatrix != null) {
            return;
        }
        LuminanceSource source = getLuminanceSource();
        byte[] pixels = source.getMatrix();
        int width = source.getWidth();
        int height = source.getHeight();
        // Must run first because the block steps read the sharpened values; it overwrites the
        // array that getMatrix returned.
        filterRows(pixels, width, height);

        // Only whole blocks are used, so the last width % 8 columns and height % 8 rows are never
        // marked black; width 100 gives 12 blocks covering 96 columns.
        int blocksW = width >> 3;
        int blocksH = height >> 3;
        int[][] blackBoard = computeBlockThresholds(pixels, blocksW, blocksH, width);
        blackMatrix = new BitMatrix(width, height);

        thresholdBlocks(pixels, blocksW, blocksH, width, blackBoard, blackMatrix);
    }

    private static void thresholdBlocks(byte[] pixels, int blocksW, int blocksH, int stride, int[][] thresholds, BitMatrix output) {
        for (int y = 0; y < blocksH; y++) {
            for (int x = 0; x < blocksW; x++) {
                // Clamps the window centre into [2, blocksW-3] so the 5x5 window stays in the
                // grid; with blocksW 10, x 0 uses centre 2 and x 9 uses centre 7. This needs at
                // least five blocks each way.
                int left = (x > 1) ? x : 2;
                left = (left < blocksW - 2) ? left : blocksW - 3;
                int top = (y > 1) ? y : 2;
                top = (top < blocksH - 2) ? top : blocksH - 3;
                int sum = 0;
                for (int n = -2; n <= 2; n++) {
                    int[] blackRow = thresholds[top + n];
                    sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
                }

                int average = sum / WINDOW_AREA;
                setBlackBlock(pixels, x << 3, y << 3, average, stride, output);
            }
        }
    }

    private static int[][] computeBlockThresholds(byte[] pixels, int blocksW, int blocksH, int stride) {
        int[][] blackBoard = new int[blocksH][blocksW];
        for (int y = 0; y < blocksH; y++) {
            for (int x = 0; x < blocksW; x++) {
                int sum = 0;
                int min = MAX_LUMINANCE;
                int max = 0;
                for (int yy = 0, n = y << 3, offset = n * stride + (x << 3); yy < 8; yy++) {
                    for (int xx = 0; xx < 8; xx++) {
                        int current = pixels[offset + xx] & 0xFF;
                        sum += current;
                        if (current < min) {
                            min = current;
                        }
                        if (current > max) {
                            max = current;
                        }
                    }
                    offset += stride;
                }

                // low-contrast blocks get half their minimum as threshold
                int average = max - min > MIN_CONTRAST ? (sum >> 6) : min >> 1;
                // sum >> 6 is the mean of the 64 pixels; a flat block with min 100 and max 110
                // gets threshold 50, so almost none of it turns black.
                blackBoard[y][x] = average;
            }
        }
        return blackBoard;
    }

    private static void filterRows(byte[] pixels, int width, int height) {
        for (int y = 0; y < height; y++) {
            int i = y * width;
            int current = pixels[i] & 0xFF;
            int next = pixels[i + 1] & 0xFF;
            for (int x = 1; x < width - 1; x++) {
                int newNext = pixels[i + x + 1] & 0xFF;
                // The new value is (4·p[x] − p[x−1] − p[x+1]) / 2 from unsharpened neighbours,
                // clamped to 0..255. Flat 100s stay 100, and 50,100,200 gives 75 in the middle.
                // First and last columns keep their values, and each row needs width at least 2.
                int newCurrent = ((next << 2) - current - newNext) >> 1;
                if (newCurrent > MAX_LUMINANCE) {
                    newCurrent = MAX_LUMINANCE;
                } else if (newCurrent < 0) {
                    newCurrent = 0;
                }

                pixels[i + x] = (byte) newCurrent;
                // Carries the original values forward, since pixels[i+x] has just been
                // overwritten.
                current = next;
                next = newNext;
            }
        }
    }

    private static void setBlackBlock(byte[] pixels, int left, int top, int threshold, int width, BitMatrix output) {
        for (int y = 0, yOffset = (top * width) + left; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                // Only pixels strictly below the threshold turn black; a pixel equal to it stays
                // white.
                if ((pixels[yOffset + x] & 0xFF) < threshold) {
                    output.set(left + x, top + y);
                }
            }
            yOffset += width;
        }
    }
}
