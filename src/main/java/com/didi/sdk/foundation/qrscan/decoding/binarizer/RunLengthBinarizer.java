/*
 * Finds the edges in a luminance row, keeps the strongest, and paints black between them;
 * getBlackMatrix repeats this for each row. The work buffers and a pool of Run objects belong to
 * the instance and are overwritten on each call, so calls on one instance must not overlap. Runs
 * are sorted by length to choose which ones to keep, then by position to paint.
 */
package com.didi.sdk.foundation.qrscan.decoding.binarizer;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

import java.util.Arrays;

/**
 * Binarizes each row by finding monotone luminance edges and switching colour at their centres.
 */
public final class RunLengthBinarizer extends Binarizer {
    private final byte[] row;
    private final int[] diffs;
    private final Run[] runs;
    /**
     * Row y / scale is read and edge centres are multiplied by scale; the constructor fixes it at
     * 1.
     */
    private final int scale;

    public RunLengthBinarizer(LuminanceSource source) {
        super(source);
        int width = source.getWidth();
        this.row = new byte[width];
        this.diffs = new int[width];
        this.scale = 1;
        this.runs = new Run[MAX_RUNS];
    }

    public int getScale() {
        return this.scale;
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) {
        int width = getWidth();
        BitArray result;
        // A caller's row that is big enough is cleared and reused; rows outside the image come
        // back all white.
        if (row != null && row.getSize() >= width) {
            row.clear();
            result = row;
        } else {
            result = new BitArray(width);
        }
        if (y >= 0 && y < getHeight()) {
            byte[] pixels = this.row;
            int scale = this.scale;
            getLuminanceSource().getRow(y / scale, pixels);
            int scaledWidth = width / scale;
            int[] diffs = this.diffs;
            // diffs[0] is never written and stays 0, so the first run opens with a zero step.
            for (int x = 1; x < scaledWidth; x++) {
                diffs[x] = (pixels[x] & MAX_LUMINANCE) - (pixels[x - 1] & MAX_LUMINANCE);
            }
            Run[] runs = this.runs;
            Run run;
            int count = 0;
            int x = 0;
            while (x < scaledWidth) {
                int diff = diffs[x];
                boolean positive = diff >= 0;
                float weight = (float) (diff * x);
                int length = diff;
                x++;
                while (x < scaledWidth) {
                    diff = diffs[x];
                    // Zero steps join either kind of run; a run ends only at a step of the
                    // opposite sign.
                    if (diff != 0 && positive != diff > 0) {
                        break;
                    }
                    weight += (float) (diff * x);
                    length += diff;
                    x++;
                }
                diff = length;
                boolean dark;
                // A net rise in brightness is stored as positive; it ends a black stretch.
                if (diff < 0) {
                    length = -diff;
                    dark = false;
                } else {
                    length = diff;
                    dark = true;
                }
                if (length >= minRunLength && count < MAX_RUNS) {
                    run = runs[count];
                    if (run == null) {
                        run = new Run();
                        runs[count] = run;
                    }
                    // The centre is the change-weighted mean index; for row 10,10,200,200 the run
                    // sums 190 at index 2, giving 2.0. Runs with a net change below 4 are dropped,
                    // so diff is never 0 here.
                    run.position = weight / ((float) diff);
                    run.length = length;
                    run.positive = dark;
                    count++;
                }
            }
            if (count == 0) {
                return result;
            }
            Arrays.sort(runs, 0, count, ByLengthDescComparator.INSTANCE);
            // beyond the longest keepRuns runs, cut at the largest drop in length
            if (keepRuns < count) {
                // Comparison starts at index 40 against the run before it. With lengths 50, 48, 10
                // at indexes 39 to 41, 41 runs are kept; if all lengths are equal, 40 are kept.
                int min = keepRuns;
                int length = runs[min - 1].length;
                int best = 0;
                for (x = keepRuns; x < count; x++) {
                    run = runs[x];
                    int diff = Math.abs(run.length - length);
                    if (diff > best) {
                        min = x;
                        best = diff;
                    }
                    length = run.length;
                }
                if (min < count) {
                    count = min;
                }
            }
            if (count == 0) {
                return result;
            }
            Arrays.sort(runs, 0, count, ByPositionComparator.INSTANCE);
            // Black fills from the row start if the first edge rises; after each edge the colour
            // flips, white after a rise and black after a fall.
            boolean dark = runs[0].positive;
            x = 0;
            for (int i = 0; i < count; i++) {
                Run run2 = runs[i];
                // Rounds to the nearest pixel; setRange fills [x, end), so the example row gets
                // pixels 0 and 1 black.
                int end = (int) ((((float) scale) * run2.position) + 0.5f);
                if (dark) {
                    result.setRange(x, end);
                }
                dark = !run2.positive;
                x = end;
            }
            if (dark) {
                result.setRange(x, width);
            }
            return result;
        }
        return result;
    }

    @Override
    public BitMatrix getBlackMatrix() {
        int width = getWidth();
        int height = getHeight();
        BitMatrix matrix = new BitMatrix(width, height);
        BitArray row = new BitArray(width);
        // getBlackRow clears the shared row before filling it, so one BitArray serves every row.
        for (int y = 0; y < height; y++) {
            matrix.setRow(y, getBlackRow(y, row));
        }
        return matrix;
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new RunLengthBinarizer(source);
    }

    public static final int MAX_LUMINANCE = 255;
    private static final int minRunLength = 4;
    public static final int DEFAULT_MIN_RUN = 4;
    private static final int MAX_RUNS = 300;
    public static final float ROUNDING = 0.5f;
    private static final int keepRuns = 40;
}
