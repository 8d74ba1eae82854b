/*
 * Lazily created singleton that shows a toast through ToastHelper, doing nothing when either the
 * activity or the message is null.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;

import com.didi.sdk.util.ToastHelper;

public final class MessageShower {

    private static MessageShower instance;

    private MessageShower() {
    }

    /**
     * Synchronized so that concurrent first calls still create one instance.
     */
    public synchronized static MessageShower getInstance() {
        if (instance == null) {
            instance = new MessageShower();
        }
        return instance;
    }

    public void show(final Activity context, final String msg) {
        if (context != null && msg != null) {
            ToastHelper.showToast(context, msg);
        }
    }
}
