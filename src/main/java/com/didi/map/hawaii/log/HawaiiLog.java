/*
 * Logs strings by process. In the passenger app process, writeLog hands messages to the logging
 * library and writes no file. In the driver app process, writeLog appends timestamped lines to
 * daily text files on external storage; writePassengerLog does the same in the passenger process.
 * File writes run on one background HandlerThread that init starts and stop quits, shared through
 * two atomic references. init must run first, because it sets the process name that each logging
 * entry point compares against; until then every message is dropped. File lines are also dropped
 * until setUserTag gives a non-empty tag.
 */
package com.didi.map.hawaii.log;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import com.didichuxing.security.safecollector.SafeCollector;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public class HawaiiLog {
    private static final String TAG = "Hawaii";
    private static final Logger logger = LoggerFactory.getLogger(TAG);
    private static final String SCTX_PREFIX = "_sctx_hwi_";
    private static final String PASSENGER_PREFIX = "_sctx_hwi_passenger_";
    private static final String PASSENGER_PACKAGE = "com.sdu.didi.psnger";
    private static final String DRIVER_PACKAGE = "com.sdu.didi.gsui";

    /**
     * Empty until setUserTag is called. Both file writers drop the message while it is empty, and
     * writeLog puts it at the start of the file name.
     */
    private static String userTag = "";
    /**
     * Package name of the running app, set by init. While it stays empty it matches neither
     * package constant, so nothing is logged.
     */
    private static String processName = "";
    private static Context appContext;

    /**
     * Handler on the worker thread. It is null before init and after stop, and the writers post
     * nothing while it is null.
     */
    private static AtomicReference<Handler> handlerRef = new AtomicReference<>();
    private static AtomicReference<HandlerThread> handlerThreadRef = new AtomicReference<>();

    //停止日志工作线程
    public static void stop() {
        final Handler handler = handlerRef.get();
        if (handler != null) {
            // The references are cleared before the quit is posted, so later writers see null and
            // stop queuing work.
            handlerRef.set(null);
            handlerThreadRef.set(null);
            // The quit is posted rather than done here, so lines queued ahead of it are still
            // written. It runs on the worker, where Looper.myLooper returns the worker's own
            // looper, and removing callbacks first drops anything queued behind it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);
                    Looper looper = Looper.myLooper();
                    looper.quit();
                }
            });
        }
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        // This value decides which logging path writeLog and the other entry points take.
        processName = SafeCollector.getPackageName(context.getApplicationContext());
        if (handlerRef == null) {
            handlerRef = new AtomicReference<>();
        }

        if (handlerThreadRef == null) {
            handlerThreadRef = new AtomicReference<>();
        }

        // A second init while the worker exists only logs a line and returns, so repeated calls
        // start no extra thread.
        if (handlerRef.get() != null && handlerThreadRef.get() != null) {
            writeLog("DataWorkThread has started already");
            return;
        }

        handlerThreadRef.set(new HandlerThread("DataWorkThread"));
        HandlerThread workThread = handlerThreadRef.get();
        if (workThread != null && !workThread.isAlive()) {
            workThread.start();
        }

        // getLooper on a started HandlerThread blocks until its looper is ready, so the handler is
        // bound to the worker thread.
        handlerRef.set(new Handler(handlerThreadRef.get().getLooper()));
        writeLog("init  DataWorkThread");
    }

    //日志文件名使用的标识
    public static void setUserTag(String tag) {
        userTag = tag;
    }

    public static void writeLog(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // In the passenger process the message goes to the logging library; the driver check below
        // then returns, so no file is written.
        if (processName.equals(PASSENGER_PACKAGE)) {
            logPassengerInfo(message);
        }

        //乘客端已经打印日志
        if (!processName.equals(DRIVER_PACKAGE)) {
            return;
        }

        final Handler handler = handlerRef.get();
        if (handler != null) {
            // Captured on the calling thread before posting, because inside the runnable the id
            // would be the worker's.
            final long threadID = Thread.currentThread().getId();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The outer try also catches what the close in finally throws, so no failure
                    // escapes onto the worker thread.
                    try {

                        // Checked on the worker at write time, so a tag set after the post still
                        // applies.
                        if (TextUtils.isEmpty(userTag) || TextUtils.isEmpty(message)) {
                            return;
                        }

                        //存储卡是否可用
                        String sdCard = Environment.getExternalStorageState();
                        if (!sdCard.equals(Environment.MEDIA_MOUNTED)) {
                            return;
                        }

                        //创建目录
                        String targetDir = Environment.getExternalStorageDirectory().toString() + "/.WL/";
                        File targetDirF = new File(targetDir);
                        if (!targetDirF.exists()) {
                            targetDirF.mkdirs();
                        }

                        // 创建新的日志
                        FileOutputStream o = null;
                        StringBuilder msg = new StringBuilder();
                        // With tag "abc" the path is the storage root plus /.WL/abc_sctx_hwi_,
                        // then the yyyyMMdd date and ".txt". Each tag gets one file per day, and
                        // each line reads HH:mm:ss-threadId message.
                        String newFileName = targetDir + userTag + SCTX_PREFIX + formatDate(System.currentTimeMillis()) + ".txt";
                        msg.append(formatTime(System.currentTimeMillis())).append("-").append(threadID).append(" ")
                                .append(message);
                        try {
                            File file = new File(newFileName);
                            // Opened in append mode, so earlier lines of the same day are kept.
                            o = new FileOutputStream(file, true);

                            OutputStreamWriter ow = new OutputStreamWriter(o, "utf-8");
                            ow.write(msg.toString());
                            ow.write("\n");
                            ow.flush();
                            // Closing the writer also closes the stream. The close in finally
                            // covers the case where creating the writer or writing fails.
                            ow.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        } finally {
                            if (o != null) {
                                o.close();
                            }
                        }
                    } catch (Throwable t) {
                    }
                }
            });
        }
    }

    public static void writePassengerLog(final String message) {
        // Only the passenger process writes these files. It needs the same worker and a non-empty
        // user tag as writeLog, even though the tag is not part of this file name.
        if (!processName.equals(PASSENGER_PACKAGE)) {
            return;
        }
        final Handler handler = handlerRef.get();
        if (handler != null) {
            final long threadID = Thread.currentThread().getId();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (TextUtils.isEmpty(userTag) || TextUtils.isEmpty(message)) {
                            return;
                        }

                        //存储卡是否可用
                        String sdCard = Environment.getExternalStorageState();
                        if (!sdCard.equals(Environment.MEDIA_MOUNTED)) {
                            return;
                        }

                        //创建目录
                        String targetDir = Environment.getExternalStorageDirectory().toString() + "/.DDMPL/";
                        File targetDirF = new File(targetDir);
                        if (!targetDirF.exists()) {
                            targetDirF.mkdirs();
                        }

                        // 创建新的日志
                        FileOutputStream o = null;
                        StringBuilder msg = new StringBuilder();
                        // Unlike writeLog, the name has no tag, so all passenger lines of a day
                        // share one file under .DDMPL.
                        String newFileName = targetDir + PASSENGER_PREFIX + formatDate(System.currentTimeMillis()) + ".txt";
                        msg.append(formatTime(System.currentTimeMillis())).append("-").append(threadID).append(" ")
                                .append(message);
                        try {
                            o = new FileOutputStream(new File(newFileName), true);

                            OutputStreamWriter ow = new OutputStreamWriter(o, "utf-8");
                            ow.write(msg.toString());
                            ow.write("\n");
                            ow.flush();
                            ow.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        } finally {
                            if (o != null) {
                                o.close();
                            }
                        }
                    } catch (Throwable t) {
                    }
                }
            });
        }
    }

    /**
     * Sends the message through the logging library as "[HWI_P]: message". Empty messages and
     * other processes are ignored.
     */
    public static void logPassengerInfo(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (!processName.equals(PASSENGER_PACKAGE)) {
            return;
        }

        logger.info("[%s]: %s", "HWI_P", message);
    }

    private static String formatTime(long ts) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(ts));
    }

    private static String formatDate(long ts) {
        // Date part of the file name, so writes move to a new file at local midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date(ts));
    }
}
