/*
 * Holds one static callback that, for a given Context, reports an enabled flag, returns a map of
 * details and can be told to reset.
 */
package com.didi.payment.base.holder;

import android.content.Context;

import java.util.HashMap;

public class ServiceHolder{
    private static ServiceCallback callback;

    /**
     * Returns null before setCallback runs.
     */
    public static ServiceCallback getCallback() {
        return callback;
    }

    public static void setCallback(ServiceCallback callback) {
        ServiceHolder.callback = callback;
    }

    public interface ServiceCallback {
        boolean isEnabled(Context context);
        HashMap<String, Object> getInfo(Context context);
        void reset(Context context);
    }

}
