package com.garmetro.finance.hebe.util;

import android.app.Activity;
import android.net.Uri;

import com.garmetro.finance.hebe.HebeManager;
import com.garmetro.finance.hebe.HebePayParams;

public final class ActivityChecker {
    private ActivityChecker() {
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isUsable(Activity activity) {
        return isActivityAlive(activity);
    }

    /** Adds the payment's order and channel to a finance web page's address. */
    public static String buildUrl(String url) {
        HebePayParams params = HebeManager.getInstance().getPayParams();
        if (params == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params.getOrderId() != null) builder.appendQueryParameter("orderId", params.getOrderId());
        if (params.getChannelId() != null) builder.appendQueryParameter("channelId", params.getChannelId());
        return builder.build().toString();
    }
}
