/*
 * Device-info collector kit: a small working replacement under the name some callers import; the
 * device's model and the app's version, handed on to SafeCollector.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class hundredthirtysixrcluprusf {
    private hundredthirtysixrcluprusf() {
    }

    /** The device's model. */
    public static String hundredthirtysixomlvssc() {
        return SafeCollector.getModel();
    }

    /** The device's model, as the model lists of toggles name it. */
    public static String hundredthirtysixdospqim(Context context) {
        return SafeCollector.getModel();
    }

    /** The app's package name. */
    public static String hundredthirtysixkfhbxuvo(Context context) {
        return SafeCollector.getPackageName(context);
    }

    /** The app's version name. */
    public static String hundredthirtysixsocvf(Context context) {
        return SafeCollector.getAppVersion(context);
    }
}
