package com.kf.universal.pay.sdk.util;

import android.content.Context;
import android.widget.Toast;

import com.kf.universal.pay.onecar.R;

/** WeChat helpers of the pay kit. */
public final class WXUtils {
    private WXUtils() {
    }

    /** Tells the user that the WeChat app is missing. */
    public static void showNotInstalledTip(Context context) {
        if (context != null) {
            Toast.makeText(context, R.string.tip_weixin_not_install, Toast.LENGTH_SHORT).show();
        }
    }
}
