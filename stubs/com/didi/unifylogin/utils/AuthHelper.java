/*
 * Plain stand-in for the real-name check kit's entry (identity checked by face against the real-name
 * server: a face engine and a server), whose pages and service are not rebuilt: asked to open its
 * check for the holder's name, it opens nothing.
 */
package com.didi.unifylogin.utils;

import android.app.Activity;
import android.util.Log;

public final class AuthHelper {
    private AuthHelper() {
    }

    public static void open(Activity activity, String name) {
        Log.i("AuthHelper", "real-name check not available");
    }
}
