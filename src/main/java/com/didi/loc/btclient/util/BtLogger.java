/*
 * Routes log lines onto one background HandlerThread so callers never wait on the logging library,
 * with the shared instance coming from a lazily loaded holder class. init must run before log does
 * anything, because log drops messages while the handler is null. release queues teardown behind
 * log posts already on the queue, and after that log drops input again. If the logger cannot be
 * created the error is swallowed and logger stays null, so posted runnables do nothing.
 */
package com.didi.loc.btclient.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public class BtLogger {
    private Logger logger = null;
    private Handler handler = null;
    private HandlerThread handlerThread = null;

    private BtLogger() {

    }

    public void init() {
        handlerThread = new HandlerThread("BT-CLIENT-LOG");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        try {
            logger = LoggerFactory.getLogger("BT-CLIENT", "btclient");
            log("init bt log");
        } catch (Throwable t) {

        }
    }

    public void release() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Drops any log posts that arrived after release was queued, then quits the
                    // looper from its own thread.
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                    handlerThread.quit();
                    handlerThread = null;
                }
            });
        }
    }

    private static class Holder {
        private static final BtLogger INSTANCE = new BtLogger();
    }

    public static BtLogger getInstance() {
        return Holder.INSTANCE;
    }

    public void log(final String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // Reads the field once into a local, so the null check and the post use the same handler.
        final Handler h = handler;
        if (h != null) {
            h.post(new Runnable() {
                @Override
                public void run() {
                    if (logger != null) {
                        logger.info(data);
                    }
                }
            });
        }
    }
}
