/*
 * Implements Logger by appending formatted lines to a daily text file in one directory. Only info
 * with varargs, and warn and error with varargs or a Throwable, write anything; the rest are
 * empty. The directory and a Handler on a background HandlerThread are static, so every instance
 * shares them and the newest constructor decides the directory. Write methods return early until
 * both exist, build the line with formatLine on the calling thread and post it through writeLine,
 * which opens the file, appends the line and closes it on the handler thread.
 */
package com.didi.common.map.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.didi.sdk.logging.HeaderType;
import com.didi.sdk.logging.Level;
import com.didi.sdk.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class TrackFileLogger implements Logger {

    private static File logDir;
    private static Handler handler;

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Creates the thread and its Handler only once; later constructors reuse them, and posted
     * writes run in order on that single thread.
     */
    private static void ensureHandler() {
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("PoiBaseFileLoggerThread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Drops pending writes and quits the looper; with handler null the write methods return early
     * until a new instance restarts the thread.
     */
    private static void stopHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            handler = null;
        }
    }

    /**
     * Replaces the shared directory for all instances, not just this one.
     */
    TrackFileLogger(File logDirectory) {
        logDir = logDirectory;
        ensureHandler();
    }

    @Override
    public String getName() {
        return "TrackFileLogger";
    }

     @Override
    public boolean isWarnEnabled() {
        return true;
    }

     @Override
    public void warn(String s, Map<?, ?> map) {

    }

     @Override
    public void info(String s, Map<?, ?> map) {

    }

     @Override
    public void error(String s, Throwable throwable) {
        if (handler == null || logDir == null) {
            return;
        }
        // The message text and the throwable's stack trace are written. The message is passed
        // as an argument, so it is not read as a format string.
        writeLine(formatLine(Level.ERROR, "%s%n%s", s, Log.getStackTraceString(throwable)));
    }

     @Override
    public void warnEvent(String s, Object... objects) {

    }

     @Override
    public void warn(String s, Throwable throwable) {
        if (handler == null || logDir == null) {
            return;
        }
        // As in error(String, Throwable), the text and the throwable's stack trace are written.
        writeLine(formatLine(Level.WARN, "%s%n%s", s, Log.getStackTraceString(throwable)));
    }

     @Override
    public void info(String s, Object... objects) {
        if (handler == null || logDir == null) {
            return;
        }
        writeLine(formatLine(Level.INFO, s, objects));
    }

     @Override
    public void debug(String s, Map<?, ?> map) {

    }

     @Override
    public boolean isDebugEnabled() {
        return true;
    }

     @Override
    public void debug(String s, Throwable throwable) {

    }

     @Override
    public void debug(String s, Object... objects) {

    }

     @Override
    public boolean isInfoEnabled() {
        return true;
    }

     @Override
    public void errorEvent(String s, Object... objects) {

    }

     @Override
    public boolean isErrorEnabled() {
        return true;
    }

     @Override
    public void traceEvent(String s, Object... objects) {

    }

     @Override
    public boolean isTraceEnabled() {
        return false;
    }

     @Override
    public void infoEvent(String s, Object... objects) {

    }

     @Override
    public void info(String s, Throwable throwable) {

    }

     @Override
    public void error(String s, Map<?, ?> map) {

    }

     @Override
    public void trace(String s, Map<?, ?> map) {

    }

     @Override
    public void trace(String s, Object... objects) {

    }

     @Override
    public void trace(String s, Throwable throwable) {

    }

     @Override
    public void warn(String s, Object... objects) {
        if (handler == null || logDir == null) {
            return;
        }
        writeLine(formatLine(Level.WARN, s, objects));
    }

     @Override
    public void log(String s) {

    }

     @Override
    public HeaderType getHeaderType() {
        return null;
    }

     @Override
    public void error(String s, Object... objects) {
        if (handler == null || logDir == null) {
            return;
        }
        writeLine(formatLine(Level.ERROR, s, objects));
    }

     @Override
    public void debugEvent(String s, Object... objects) {

    }

     @Override
    public void setHeaderType(HeaderType headerType) {

    }

    /**
     * Returns null when level or format is null or formatting throws, for example on a pattern
     * whose specifiers do not match the arguments. Otherwise the line is the time as HH:mm:ss.SSS,
     * the first letter of the level's name, a slash and the formatted text.
     */
    private static String formatLine(Level level, String format, Object... args) {
        if (level == null || format == null) {
            return null;
        }
        String output = null;
        try {
            // SimpleDateFormat is not thread-safe and callers format from their own threads, so
            // use of timeFormat is serialized here.
            synchronized (timeFormat) {
                output = String.format("%s %s/%s", timeFormat.format(new Date()), level.name().charAt(0), String.format(Locale.getDefault(), format, args));
            }
        } catch (Exception ignore) {
        }
        return output;
    }


    /**
     * Called only from the handler's single thread, so dateFormat needs no lock. The date is taken
     * at write time, so a line posted just before midnight may land in the next day's file.
     */
    private static File currentLogFile() {
        String fileName = "_poibase_" + dateFormat.format(new Date()) + ".txt";
        return new File(logDir, fileName);
    }

    /**
     * Requires a non-null handler, which every caller checks first. A null line makes the write
     * throw inside the runnable, and that exception is ignored like any other file error.
     */
    private static void writeLine(final String line) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fileOutputStream = null;
                try {
                    // Opening in append mode adds to the day's file and creates it if missing.
                    fileOutputStream = new FileOutputStream(currentLogFile(), true);
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "utf-8");
                    outputStreamWriter.write(line);
                    outputStreamWriter.write("\n");
                    outputStreamWriter.flush();
                    outputStreamWriter.close();
                } catch (Exception ignore) {
                } finally {
                    // Closes the raw stream when creating or writing through the writer failed
                    // before its own close.
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        });

    }

}
