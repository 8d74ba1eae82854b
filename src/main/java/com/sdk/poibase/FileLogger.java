/*
 * Writes selected log calls to a per-day text file in a given directory. The constructor stores
 * the directory and starts one background HandlerThread, both in static fields, so every instance
 * shares them and the last directory passed wins. Five of the interface methods build a line with
 * formatLine and hand it to writeLine, which posts the append to that thread; every other logging
 * method does nothing. A single looper runs the posted writes one at a time, so lines land in
 * posting order.
 */
package com.sdk.poibase;

import android.os.Handler;
import android.os.HandlerThread;

import com.didi.sdk.logging.HeaderType;
import com.didi.sdk.logging.Level;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class FileLogger implements com.didi.sdk.logging.hundredthirtysixrcjuxafgi {

    /**
     * SimpleDateFormat is not thread-safe: timeFormat, used from caller threads, is locked while it
     * formats; dateFormat is used only on the writer thread.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Null until a FileLogger is constructed. Every writing method checks it and logDir first, so
     * calls made before construction are dropped.
     */
    private static Handler handler;

    /**
     * Creates the writer thread at most once while handler stays set; a second constructor call
     * reuses the existing thread.
     */
    private static void initHandler() {
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("PoiBaseFileLoggerThread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Discards pending writes and stops the looper, then sets handler to null. After that, log
     * calls are dropped until a new FileLogger is constructed.
     */
    private static void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            handler = null;
        }
    }

    private static File logDir;

    FileLogger(File dir) {
        logDir = dir;
        initHandler();
    }

    @Override
    public void hundredthirtysixdospqim(String message, Object... args) {
    }

    @Override
    public void hundredthirtysixfpxze(String message) {
    }

    @Override
    public void hundredthirtysixfpxze(String message, Throwable tr) {
    }

    @Override
    public void hundredthirtysixfpxze(String message, Map<?, ?> map) {
    }

    @Override
    public void hundredthirtysixfpxze(String format, Object... args) {
    }

    @Override
    public void hundredthirtysixgazjqjmf(String message, Object... args) {
        // INFO lines use message as the format string, with args filled in.
        if (handler != null && logDir != null) {
            String line = formatLine(Level.INFO, message, args);
            writeLine(line);
        }
    }

    @Override
    public boolean hundredthirtysixfpxze() {
        return true;
    }

    @Override
    public void hundredthirtysixgazjqjmf(String message, Map<?, ?> map) {
    }

    @Override
    public boolean hundredthirtysixgazjqjmf() {
        return true;
    }

    @Override
    public void hundredthirtysixkfhbxuvo(String message, Throwable throwable) {
        if (handler != null && logDir != null) {
            // The message is passed as the argument to "%s", not as the format, so a '%' inside it
            // is written literally. The throwable is not written.
            String line = formatLine(Level.WARN, "%s", message);
            writeLine(line);
        }
    }

    @Override
    public void hundredthirtysixkfhbxuvo(String message, Map<?, ?> map) {
    }

    @Override
    public void hundredthirtysixkfhbxuvo(String format, Object... args) {
    }

    @Override
    public boolean hundredthirtysixkfhbxuvo() {
        return true;
    }

    @Override
    public void hundredthirtysixpvnpdkl(String message, Object... args) {
        if (handler != null && logDir != null) {
            String line = formatLine(Level.WARN, message, args);
            writeLine(line);
        }
    }

    @Override
    public void hundredthirtysixgazjqjmf(String message, Throwable throwable) {
        if (handler != null && logDir != null) {
            // As with the WARN variant, only the message is written, here at ERROR level, and the
            // throwable is dropped.
            String line = formatLine(Level.ERROR, "%s", message);
            writeLine(line);
        }
    }

    @Override
    public void hundredthirtysixskgzs(String message, Object... args) {
        if (handler != null && logDir != null) {
            String line = formatLine(Level.ERROR, message, args);
            writeLine(line);
        }
    }

    @Override
    public void hundredthirtysixomlvssc(String message, Object... args) {
    }

    @Override
    public void hundredthirtysixqveafzck(HeaderType headerType) {
    }

    @Override
    public HeaderType hundredthirtysixpvnpdkl() {
        return null;
    }

    @Override
    public void hundredthirtysixqveafzck(String message) {
    }

    @Override
    public void hundredthirtysixqveafzck(String message, Throwable throwable) {
    }

    @Override
    public void hundredthirtysixqveafzck(String message, Map<?, ?> map) {
    }

    @Override
    public void hundredthirtysixqveafzck(String format, Object... args) {
    }

    @Override
    public void hundredthirtysixqveafzck(byte[] bytes) {
    }

    @Override
    public String hundredthirtysixqveafzck() {
        return "TrackFileLogger";
    }

    @Override
    public void hundredthirtysixseqtrsa(String msg, Throwable t) {
    }

    @Override
    public void hundredthirtysixseqtrsa(String message, Map<?, ?> params) {
    }

    @Override
    public void hundredthirtysixseqtrsa(String format, Object... args) {
    }

    @Override
    public boolean hundredthirtysixseqtrsa() {
        return false;
    }

    @Override
    public void hundredthirtysixsocvf(String format, Object... args) {
    }

    @Override
    public boolean hundredthirtysixsocvf() {
        return true;
    }

    /**
     * Returns "time L/text": L is the first letter of the level name and text is
     * String.format(message, args). For example, INFO with "n=%d" and 3 gives "HH:mm:ss.SSS I/n=3"
     * filled with the current time. A null level or message, or a format that throws, yields null.
     */
    private static String formatLine(Level level, String message, Object... args) {
        if (level == null || message == null) {
            return null;
        }
        String levelName;
        try {
            levelName = level.name();
        } catch (Exception e) {
            return null;
        }
        if (levelName != null && levelName.length() > 0) {
            levelName = levelName.substring(0, 1);
        }
        String line = null;
        try {
            String time;
            synchronized (timeFormat) {
                time = timeFormat.format(new Date());
            }
            line = time + " " + levelName + "/" + String.format(Locale.getDefault(), message, args);
        } catch (Exception e) {
            return null;
        }
        return line;
    }

    /**
     * Called only inside the posted runnable, so the file name comes from the time the write runs,
     * not when the call was logged. A line posted just before midnight can land in the next day's
     * file.
     */
    private static File currentLogFile() {
        String name = "_poibase_" + dateFormat.format(new Date()) + ".txt";
        return new File(logDir, name);
    }

    private static void writeLine(final String line) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    // Each line opens the file in append mode and closes it again, so a day's file
                    // only grows and no stream stays open between writes.
                    fos = new FileOutputStream(currentLogFile(), true);
                    OutputStreamWriter writer = new OutputStreamWriter(fos, "utf-8");
                    // A null line from formatLine makes write throw; the empty catch swallows
                    // this, as it does every I/O error, so nothing is appended.
                    writer.write(line);
                    writer.write("\n");
                    writer.flush();
                    writer.close();
                } catch (Exception e) {

                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
    }
}
