package com.didi.payment.sign.sdk.sign;

import android.content.Context;

import com.didi.payment.sign.sdk.open.listener.SignListener;
import com.didi.payment.sign.sdk.server.bean.SignResult;

/** What the sign channels share: their server requests and the report to the sign's listener. */
public abstract class BaseSignImpl {
    protected Context context;
    /** The channel's own pay channel number. */
    protected int payChannel;
    protected SignListener signListener;
    protected SignModel signModel;

    public BaseSignImpl(Context context) {
        this.context = context;
        signModel = new SignModel(context);
    }

    protected void onSignStart() {
        if (signListener != null) {
            signListener.onSignStart();
        }
    }

    protected void onSignFail(int code, String errMsg) {
        onSignFailWithData(code, errMsg, null);
    }

    protected void onSignFailWithData(int code, String errMsg, String errData) {
        if (signListener != null) {
            signListener.onResult(code, errMsg, errData);
        }
    }

    /** Asks the pay server how the sign ended, once the user is back from the channel's page. */
    protected void querySignResult() {
        signModel.querySign(new SignModel.SignCallback() {
            @Override
            public void onSuccess(SignResult signResult) {
                if (signListener != null) {
                    signListener.onResult(0, signResult.errMsg, null);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                onSignFail(code, errMsg);
            }
        });
    }

    public void release() {
        signListener = null;
    }
}
