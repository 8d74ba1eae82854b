package com.kf.universal.pay.sdk.method.internal;

import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.api.AppInfo;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.model.ThirdPayResult;

/**
 * One way to pay (balance, month pay, UnionPay ...): checks a prepay, pays it and reports the
 * outcome to the pay flow's callback.
 */
public abstract class PayMethod {
    /** The code a plain failure is reported with; a cancel is 1. */
    private static final int CODE_FAIL = 5;

    protected Context mContext;
    /** The payer: the signed-in user. */
    protected UserInfo userInfo;
    /** What a method reports through; it hands on to the pay flow's callback. */
    protected MethodCallBack mCallBack = new MethodCallBack();
    private PayCallback payCallback;
    /** What channels 182 and 308 pay with besides the prepay. */
    protected ExtraParams extraParams;

    public PayMethod(Context context) {
        mContext = context;
        userInfo = new UserInfo();
        userInfo.userId = AppInfo.getInstance().getUid();
    }

    public abstract <T> boolean checkDataValid(T payParam);

    public abstract <T> boolean checkPaySupport(T payParam);

    public abstract int getChannelID();

    public abstract int getRequestCodeForSign();

    public abstract void dopay(PrepayInfo payParam);

    public void setExtraParams(ExtraParams params) {
        extraParams = params;
    }

    public void setCallback(PayCallback callback) {
        payCallback = callback;
    }

    public int getChannelId() {
        return getChannelID();
    }

    public boolean isPrepayValid(PrepayInfo prepayInfo) {
        return checkDataValid(prepayInfo);
    }

    public boolean isSupported(PrepayInfo prepayInfo) {
        return checkPaySupport(prepayInfo);
    }

    public void pay(PrepayInfo prepayInfo) {
        dopay(prepayInfo);
    }

    protected void sendResult(ThirdPayResult result) {
        if (payCallback != null) {
            payCallback.onThirdPayResult(result);
        }
    }

    /** The payer's token and the finance pay method's chosen detail. */
    public static class ExtraParams {
        public String outToken;
        public String finPayInfo;
    }

    public static class UserInfo {
        public String userId;
    }

    /** A method's own outcome calls, handed on to the pay flow's callback. */
    public class MethodCallBack {
        public void onSuccess() {
            if (payCallback != null) {
                payCallback.onPaySuccess();
            }
        }

        public void onFail() {
            onError(CODE_FAIL, "");
        }

        public void onError(int code, String msg) {
            if (payCallback != null) {
                payCallback.onPayFail(code, msg);
            }
        }
    }

    /** The pay flow's side of a payment. */
    public interface PayCallback {
        void onPaySuccess();

        void onPayFail(int errorCode, String msg);

        void onThirdPayResult(ThirdPayResult thirdPayResult);

        /** The bill is to be asked again. */
        default void onRefreshPayInfo() {
        }

        /** A prepay is to be asked for the given goods order. */
        default void onPrepay(String outTradeId) {
        }

        default void onPayMethodChanged() {
        }

        /** A page is to be opened; its result comes back under the request code. */
        default void onActivityIntent(Intent intent, int requestCode) {
        }
    }
}
