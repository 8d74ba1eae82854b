package com.didi.payment.sign.sdk.server;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

/** The sign manager's server calls: sign, cancel and the status of the polls. */
public interface SignServerApi {
    void sign(int channelId, int openAppType, String extraJson, String bizType, String payId,
            RpcService.Callback<SignResult> cb);

    void cancel(int channelId, int openAppType, RpcService.Callback<SignCancelResult> cb);

    void querySign(int channelId, int pollingTimes, int openAppType, RpcService.Callback<SignStatus> cb);
}
