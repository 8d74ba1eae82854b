/*
 * Runs posted Bluetooth tasks one at a time on a single background HandlerThread. The static
 * initializer starts it on first use of the class, and nothing here stops it; removeCallbacks
 * cancels pending posts of the same Runnable.
 */
package com.didichuxing.security.bluetooth.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class BluetoothWorker {

    private static Handler handler;

    static {
        HandlerThread thread = new HandlerThread("wsg_bluetooth_thread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void post(Runnable r) {
        if (handler != null) {
            handler.post(r);
        }
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        if (handler != null) {
            handler.postDelayed(r, delayMillis);
        }
    }

    public static void removeCallbacks(Runnable r) {
        if (handler != null) {
            handler.removeCallbacks(r);
        }
    }

}
