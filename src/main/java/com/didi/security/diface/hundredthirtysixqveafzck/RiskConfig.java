/*
 * Holds a set of integer settings and level values, checks a level against the range 2 to 5, and
 * loads the raw liveness model resource into memory. The int fields are public static and not
 * final, so any code can change them at runtime.
 */
package com.didi.security.diface.hundredthirtysixqveafzck;

import android.content.Context;

import com.didi.security.diface.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RiskConfig {
    public static int configValueEight = 8;
    public static int configValueFive = 5;
    public static int configValueFour = 4;
    public static int configValueOne = 1;
    public static int configValueSixty = 60;
    public static int configValueSeventyFive = 75;
    public static int configValueThree = 3;
    public static int configValueTwo = 2;
    public static int configValueTwoB = 2;
    public static int defaultLevel = 0;
    public static int lowLevel = 1;

    /**
     * The range is inclusive: 2 and 5 give false, while 1 and 6 give true.
     */
    public static boolean isOutOfRange(int level) {
        return level < 2 || level > 5;
    }

    // Reads the raw liveness model; on a read error returns whatever was read so far.
    public static byte[] readLivenessModel(Context context) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(R.raw.livenessmodel);
            // Copies the resource in chunks of up to 1024 bytes until read returns -1.
            while (true) {
                int len = inputStream.read(buffer);
                if (len != -1) {
                    outStream.write(buffer, 0, len);
                } else {
                    // Closing a ByteArrayOutputStream has no effect, so toByteArray below still
                    // returns the data.
                    outStream.close();
                    break;
                }
            }
        } catch (IOException x) {
            x.printStackTrace();
        } finally {
            // The input stream is closed here whether or not reading succeeded.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // If the first read fails, this is an empty array.
        return outStream.toByteArray();
    }
}
