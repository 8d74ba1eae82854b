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

    /**
     * Adds the payment's order and channel to the address of a page of the pay flow (hebe_from
     * hebepaysdk); the other finance pages, such as the contract's, belong to no payment.
     */
    public static String buildUrl(String url) {
        HebePayParams params = HebeManager.getInstance().getPayParams();
        Uri uri = Uri.parse(url);
        if (params == null || !"hebepaysdk".equals(uri.getQueryParameter("hebe_from"))) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon();
        if (params.getOrderId() != null) builder.appendQueryParameter("orderId", params.getOrderId());
        if (params.getChannelId() != null) builder.appendQueryParameter("channelId", params.getChannelId());
        return builder.build().toString();
    }
}
