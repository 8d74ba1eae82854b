/*
 * Wraps the Alipay SDK behind PayChannel. pay runs PayTask on a background thread and parses its
 * raw string into a PayResult, while sign and verify hand a URL to whatever app handles
 * ACTION_VIEW. Failures and the pay result go through notifyResult, which posts to the main looper
 * and delivers to the one callback set by setCallback; a successful sign or verify launch reports
 * nothing itself. The constructor's context is used only for the install check.
 */
package com.kf.universal.pay.sdk.channel.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.kf.universal.base.log.LogUtil;

/**
 * <p>
 * Description: 支付宝支付
 */
public class AliPayChannel implements PayChannel {
    private static final String TAG = "AliPay";

    private Context context;
    private PayCallback callback;

    public AliPayChannel(Context context) {
        this.context = context;
    }

    @Override
    public void pay(final Activity activity, final String orderInfo) {
        // Empty order info fails at once with CODE_UNKNOWN_ERROR and an empty message, because no
        // vararg is passed and PayResult.message keeps its "" default.
        if (TextUtils.isEmpty(orderInfo)) {
            LogUtil.fi(TAG, "Ali pay failure");
            notifyResult(PayResult.CODE_UNKNOWN_ERROR);
            return;
        }
        // PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread;
        // notifyResult then moves the result back to the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String payString = alipay.pay(orderInfo, true);

                PayResult payResult = new PayResult(payString);
                notifyResult(payResult.resultCode, payResult.message);

                LogUtil.fi(TAG, "Ali pay payString = " + orderInfo);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void sign(Context context, String signUrl) {
        if (context == null || TextUtils.isEmpty(signUrl)) {
            LogUtil.fi(TAG, "Ali sign failure");
            notifyResult(PayResult.CODE_UNKNOWN_ERROR);
            return;
        }

        try {
            Uri uri = Uri.parse(signUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the start succeed even when the given context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            LogUtil.fi(TAG, "Ali sign signUrl = " + signUrl);

        } catch (Exception e) {
            // Catches failures such as no app being able to open the URI and reports them as
            // CODE_UNKNOWN_ERROR.
            LogUtil.fi(TAG, "Ali sign failure");
            notifyResult(PayResult.CODE_UNKNOWN_ERROR);
        }
    }

    @Override
    public void verify(Context context, String verifyUrl) {
        if (context == null || TextUtils.isEmpty(verifyUrl)) {
            LogUtil.fi(TAG, "Ali verify failure");
            notifyResult(PayResult.CODE_UNKNOWN_ERROR);
            return;
        }

        try {
            Uri uri = Uri.parse(verifyUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            LogUtil.fi(TAG, "Ali verify verifyUrl = " + verifyUrl);

        } catch (Exception e) {
            LogUtil.fi(TAG, "Ali verify failure");
            notifyResult(PayResult.CODE_UNKNOWN_ERROR);
        }
    }

    @Override
    public boolean isAppInstalled() {
        // Without a constructor context the check reports not installed instead of calling
        // AppUtils.
        if (context == null) {
            return false;
        }
        boolean result = com.kf.universal.pay.sdk.util.AppUtils.
                isAppInstalled(context, AliPayConstants.ALIPAY_PACKAGE);

        LogUtil.fi(TAG, "Ali isAppInstalled = " + result);
        return result;
    }

    @Override
    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void clearCallback() {
        this.callback = null;
    }

    /**
     * Only the first message vararg is used; with none, message stays the empty default.
     */
    private void notifyResult(int resultCode, String... message) {
        final PayResult result = new PayResult();
        result.resultCode = resultCode;
        if (message != null && message.length >= 1) {
            result.message = message[0];
        }

        LogUtil.fi(TAG, "Ali onAliPayResult errCode = " + result.resultCode +
                " errStr =  " + result.message);

        // The callback field is read when the posted Runnable runs, not when it is posted, so
        // calling clearCallback before then drops the result; results from the pay thread always
        // reach callers on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
}
