// Small working replacement for the foundation kit's network helper (outside kit, not served): the
// network type, as the device-info collector reads it.
package com.didichuxing.foundation.util;

import android.content.Context;

import com.didichuxing.security.safecollector.SafeCollector;

public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static String getNetworkType(Context context) {
        return SafeCollector.getNetworkType();
    }
}
