package com.didi.payment.sign.sdk.open;

import android.app.Activity;
import android.content.Context;

import com.didi.payment.sign.sdk.open.callback.SignCallback;

import com.didi.payment.sign.sdk.open.callback.SignStatusCallback;
import com.didi.payment.sign.sdk.open.param.CancelSignParam;
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam;
import com.didi.payment.sign.sdk.open.param.SignParam;

/** The sign kit's open calls. */
public interface ISignApi {
    /** Asks the pay server once whether the channel is signed. */
    void querySignStatus(Context context, QuerySignStatusParam param, SignStatusCallback callback);

    /**
     * Signs through the channel of the param (its upgrade channel when set), the activity being the page the
     * user comes back to; keepPage: the page stays after the sign, so its later returns are the channel's too.
     */
    void sign(Activity activity, SignParam param, SignCallback callback, boolean keepPage);

    /** Cancels the channel's sign at the pay server; errno 0 cancelled (data the answer as JSON). */
    void cancelSign(Context context, CancelSignParam param, SignStatusCallback callback);
}
