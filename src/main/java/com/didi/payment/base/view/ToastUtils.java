/*
 * Shows toasts through ToastHelper, picking the duration from message length. Resource-id
 * overloads resolve the string with context.getString and forward to the String overloads. Those
 * overloads choose between long and short variants of either the plain or the custom toast style.
 */
package com.didi.payment.base.view;

import android.content.Context;

import com.didi.sdk.util.ToastHelper;

/**
 * Toast静态工具类
 */

public class ToastUtils {

    /**
     * 通用的Toast
     * @param context
     * @param resourId
     */
    public static void showToast(Context context, int resourId) {
        showToast(context, context.getString(resourId));
    }

    /**
     * 通用的Toast
     * @param context
     * @param message
     */
    public static void showToast(Context context, String message) {
        // Strict threshold: a 20-character message stays short, while 21 or more characters use
        // the long toast.
        if (message.length() > 20) {
            ToastHelper.showLongToast(context, message);
        } else {
            ToastHelper.showShortToast(context, message);
        }
    }

    /**
     * 自定义的Toast
     * @param context
     * @param resourId
     */
    public static void showCustomToast(Context context, int resourId) {
        showCustomToast(context, context.getString(resourId));
    }

    /**
     * 自定义的Toast
     * @param context
     * @param message
     */
    public static void showCustomToast(Context context, String message) {
        // Same 20-character threshold as showToast, applied to the custom toast style.
        if (message.length() > 20) {
            ToastHelper.showLongCustomToast(context, message);
        } else {
            ToastHelper.showShortCustomToast(context, message);
        }
    }

}
