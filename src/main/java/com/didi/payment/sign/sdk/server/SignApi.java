/*
 * Callback-based contract for the sign flow: opening a channel sign, cancelling it, polling the
 * state of either action, and fetching third-party sign info. Each method returns nothing and
 * delivers its typed result only through the RpcService callback it is given.
 */
package com.didi.payment.sign.sdk.server;

import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;

public interface SignApi {

    /**
     * 渠道开通
     */
    void sign(int channelId, int bindType, String signChannelAppid, String returnUrl, String callbackParams, RpcService.Callback<SignResult> cb);

    /**
     * 渠道签解约
     */
    void cancelSign(int channelId, int actionType, RpcService.Callback<SignCancelResult> cb);

    /**
     * 轮询开通解约状态
     */
    void pollStatus(int channelId, int pollingTimes, int actionType, RpcService.Callback<SignStatus> cb);

    /**
     * 渠道三方状态信息
     */
    void getSignInfo(RpcService.Callback<SignStatus> cb);
}
