/*
 * Writes log lines to logcat, tagged with a global tag plus the caller's file:line, and copies
 * each line to a file when a log path is set. A message passes when the configured level is at or
 * below its priority, or when the platform reports the global tag loggable at DEBUG. The
 * synchronized writeLog alternates between <logPath>.log and <logPath>_1.log, emptying the file it
 * switches to, which keeps at most two files of about maxSizeMb each.
 */
package com.didi.speechmic.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SpeechLogger {
    /**
     * Minimum priority that passes; with the DEBUG default, verbose messages are dropped unless
     * the isLoggable check passes.
     */
    private static int level = Log.DEBUG;

    private static final String DEFAULT_TAG = "Speech";

    private static String tag = DEFAULT_TAG;

    private static final String LOG_EXTENSION = ".log";

    private static final String BACKUP_SUFFIX = "_1";

    /**
     * Base path without extension; while it is null no file output happens.
     */
    private static String logPath;

    private static int maxSizeMb = 2;
    /**
     * Selects the file that receives writes: false means the base file, true means the _1 file.
     */
    private static boolean backupFlag = false;

    public static void setLevel(int level) {
        SpeechLogger.level = level;
    }

    public static int getLevel() {
        return SpeechLogger.level;
    }

    public static void setTag(String tag) {
        SpeechLogger.tag = tag;
    }

    public static void setLogPath(String logPath) {
        SpeechLogger.logPath = logPath;
    }

    public static void setMaxSize(int maxSizeMb) {
        SpeechLogger.maxSizeMb = maxSizeMb;
    }

    public static void verbose(String msg) {
        // callerInfo must be called directly from these level methods, because it reads a fixed
        // stack depth.
        logVerbose(tag + "|" + callerInfo(), msg);
    }

    public static void debug(String msg) {
        logDebug(tag + "|" + callerInfo(), msg);
    }

    public static void info(String msg) {
        logInfo(tag + "|" + callerInfo(), msg);
    }

    public static void warn(String msg) {
        logWarn(tag + "|" + callerInfo(), msg);
    }

    public static void error(String msg) {
        logError(tag + "|" + callerInfo(), msg);
    }

    public static void logVerbose(String tag, String msg) {
        // isLoggable is checked at DEBUG for every level, so when it returns true all levels,
        // verbose included, pass.
        if (level <= Log.VERBOSE || Log.isLoggable(SpeechLogger.tag, Log.DEBUG)) {
            Log.v(tag, msg);
            writeLog(tag + "\t" + msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (level <= Log.DEBUG || Log.isLoggable(SpeechLogger.tag, Log.DEBUG)) {
            Log.d(tag, msg);
            writeLog(tag + "\t" + msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (level <= Log.INFO || Log.isLoggable(SpeechLogger.tag, Log.DEBUG)) {
            Log.i(tag, msg);
            writeLog(tag + "\t" + msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (level <= Log.WARN || Log.isLoggable(SpeechLogger.tag, Log.DEBUG)) {
            Log.w(tag, msg);
            writeLog(tag + "\t" + msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (level <= Log.ERROR || Log.isLoggable(SpeechLogger.tag, Log.DEBUG)) {
            Log.e(tag, msg);
            writeLog(tag + "\t" + msg);
        }
    }

    private static synchronized void writeLog(String msg) {
        if (logPath == null) {
            return;
        }

        // File.length() returns 0 for a missing file, so the first write just creates it.
        long size = new File(logPath + (backupFlag ? BACKUP_SUFFIX : "") + LOG_EXTENSION).length();

        // when the current file is full, switch to the other file and truncate it
        if (size >= maxSizeMb * 1024 * 1024) {
            backupFlag = !backupFlag;

            PrintWriter printWriter = null;
            try {
                printWriter = new PrintWriter(logPath + (backupFlag ? BACKUP_SUFFIX : "") + LOG_EXTENSION);
                // Opening a PrintWriter on the path truncates the file. If it fails, the append
                // below is still tried.
                printWriter.print("");
            } catch (FileNotFoundException ignored) {

            } finally {
                if (printWriter != null) {
                    printWriter.close();
                }
            }
        }

        BufferedWriter writer = null;
        try {
            // Opened in append mode and closed after each line, so every message is flushed to
            // disk right away.
            writer = new BufferedWriter(new FileWriter(logPath + (backupFlag ? BACKUP_SUFFIX : "") + LOG_EXTENSION, true));
            writer.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS", Locale.US).format(new Date()) + "\t" + msg + "\n");
        } catch (IOException ignored) {

        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String callerInfo() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Index 4 skips the stack-walking frames, callerInfo itself and the public level method,
        // so it points at the code that called verbose/debug/info/warn/error.
        return stackTraceElements[4].getFileName() + ":" + stackTraceElements[4].getLineNumber();
    }
}
