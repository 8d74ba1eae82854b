/*
 * Sends SDK log messages to a LogCallback, to Android logcat and to an appended text file, each
 * switched on by static flags. The file is written only inside the logcat branch, so it needs both
 * flagLog2Logcat and SdkConfig.writeToFile. Exceptions go to the callback or to printStackTrace.
 */
package com.veltefen.idocr.e;

import android.text.TextUtils;
import android.util.Log;

import com.veltefen.idocr.sdk.log.LogCallback;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtil {

    /**
     * Callers pass this as the level, and the default -1 keeps their messages away from the
     * callback.
     */
    public static int logFlags = -1;
    public static boolean flagLog2File = false;
    public static boolean flagLog2Logcat = false;
    public static LogCallback sdkLogger;

    public static void log(String msg, int logLevel) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (flagLog2File && sdkLogger != null) {
            // Negative levels never reach the callback.
            if (logLevel >= 0) {
                sdkLogger.onLog(msg);
            }
        }
        if (flagLog2Logcat) {
            // 过长的日志分段输出
            String fullMsg = msg;
            // Logcat gets chunks of 1994 characters; for example, a 5000-character message is
            // printed as 1994, 1994 and 1012.
            while (msg.length() > 3988 / 2) {
                Log.e("veltefen", msg.substring(0, 3988 / 2));
                msg = msg.substring(3988 / 2);
            }
            Log.e("veltefen", msg);

            try {
                if (SdkConfig.writeToFile) {
                    // The whole message reaches the file, not just the last logcat chunk.
                    // Exceptions are swallowed so logging never breaks callers.
                    writeFile(fullMsg);
                }
            } catch (Exception e) {

            }
        }
    }

    public static void logException(Exception e) {
        if (flagLog2File && sdkLogger != null) {
            sdkLogger.onException(e);
        }
        if (flagLog2Logcat) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one timestamped entry per call, opening and closing the file each time.
     */
    public static void writeFile(String msg) {
        String filePath = "/sdcard/veltefen";
        String fileName ="veltefenLog" + ".txt";
        createDir(filePath);
        BufferedWriter bw = null;
        FileWriter fw = null;
        try {

            // "HH" is the 24-hour clock, so morning and evening times are distinct.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String time = dateFormat.format(new Date());
            fw = new FileWriter(filePath + "/" + fileName, true);
            bw = new BufferedWriter(fw);
            msg = time + "[]" + msg;

            // The "\n" plus newLine() leaves an empty line after each entry.
            bw.write(msg + "\n");
            bw.newLine();
            bw.flush();
            bw.close();
            fw.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again here does nothing for writers already closed, and it releases the file
            // when the write throws.
            try {
                if (bw != null) {
                    bw.close();
                } else if (fw != null) {
                    fw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    public static void createDir(String filePath) {
        File f = new File(filePath);
        if (!f.exists()) {
            // mkdir creates only the last directory and its result is ignored, so a missing parent
            // makes the following FileWriter fail with an IOException.
            f.mkdir();
        }
    }
    public static int logLevel;
    public static int debugFlags = -1;
    public static int logLevelDebug = -1;
    public static int errorTag;
    public static int defaultLogFlag = -1;
}
