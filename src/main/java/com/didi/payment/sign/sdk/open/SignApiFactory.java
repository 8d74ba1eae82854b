package com.didi.payment.sign.sdk.open;

import android.content.Context;

import com.didi.payment.sign.sdk.open.callback.SignStatusCallback;
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam;
import com.didi.payment.sign.sdk.sign.SignManager;

/** The sign kit's open calls: a status query asks the pay server through the sign manager's status poll. */
public final class SignApiFactory {
    private static final ISignApi SIGN_API = new ISignApi() {
        @Override
        public void querySignStatus(Context context, QuerySignStatusParam param, final SignStatusCallback callback) {
            new SignManager(context).poll(param.channelId, param.cmbParam,
                    (code, msg, data) -> callback.onResult(code, msg == null ? "" : msg, data));
        }
    };

    private SignApiFactory() {
    }

    public static ISignApi createSignApi() {
        return SIGN_API;
    }

    public static ISignApi getSignApi() {
        return SIGN_API;
    }
}
