package com.didi.payment.sign.sdk.open;

import android.content.Context;

import com.didi.payment.sign.sdk.open.callback.SignStatusCallback;
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam;

/** The sign kit's open calls. */
public interface ISignApi {
    /** Asks the pay server once whether the channel is signed. */
    void querySignStatus(Context context, QuerySignStatusParam param, SignStatusCallback callback);
}
