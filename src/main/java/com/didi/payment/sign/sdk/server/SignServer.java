package com.didi.payment.sign.sdk.server;

import android.content.Context;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

/**
 * The sign manager's calls on the withholding sign API: the app type is the action type, the
 * extra JSON the callback parameters.
 */
public class SignServer implements SignServerApi {
    private final SignApi api;

    public SignServer(Context context) {
        api = new SignApiImpl(context);
    }

    @Override
    public void sign(int channelId, int openAppType, String extraJson, String bizType, String payId,
            RpcService.Callback<SignResult> cb) {
        api.sign(channelId, openAppType, null, null, extraJson, cb);
    }

    @Override
    public void cancel(int channelId, int openAppType, RpcService.Callback<SignCancelResult> cb) {
        api.cancelSign(channelId, openAppType, cb);
    }

    @Override
    public void querySign(int channelId, int pollingTimes, int openAppType, RpcService.Callback<SignStatus> cb) {
        api.pollStatus(channelId, pollingTimes, openAppType, cb);
    }
}
