/*
 * Implements SignApi by turning each call into a parameter map sent through SignRpcService. The
 * constructor resolves the pay host, falls back to a fixed address when it is empty, and builds
 * the RPC proxy once. Every method then starts from the common parameters of buildParams, adds its
 * own keys, and hands the map and the caller's callback straight to the matching service method.
 * Results reach the caller only through that callback.
 */
package com.didi.payment.sign.sdk.server;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.util.HostUtil;
import com.didi.payment.base.util.ParamUtil;
import com.didi.payment.sign.sdk.open.constant.SignChannels;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.util.HashMap;

public class SignApiImpl implements SignApi {
    public static final String SIGN_SCENE = "sign_scene";
    public static final String SIGN_SCENE_ALT = "sign_scene";
    public static final String ACTION_TYPE = "action_type";
    public static final String POLLING_TIMES = "polling_times";
    public static final String RETURN_URL = "return_url";
    public static final String CHANNEL_ID = "channel_id";
    public static final String BIND_TYPE = "bind_type";
    public static final String CALLBACK_PARAMS = "callback_params";
    public static final String SIGN_CHANNEL_APPID = "sign_channel_appid";

    private Context context;
    private SignRpcService rpcService;

    public SignApiImpl(Context context) {
        super();
        this.context = context;
        String baseUrl = HostUtil.getPayHost(context);
        // A null or empty host from HostUtil is replaced by the default, so the proxy always gets
        // a base address.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://pay.example";
        }
        RpcServiceFactory sdkFactory = new RpcServiceFactory(context);
        this.rpcService = sdkFactory
                .newRpcService(SignRpcService.class, baseUrl);
    }

    /**
     * Every request begins from ParamUtil's common parameters; keys that callers put afterwards
     * replace any common entry with the same name.
     */
    private HashMap<String, Object> buildParams() {
        HashMap<String, Object> params = ParamUtil.getCommonParams(context);
        return params;
    }

    @Override
    public void sign(int channelId, int bindType, String signChannelAppid, String returnUrl, String callbackParams, RpcService.Callback<SignResult> cb) {
        HashMap<String, Object> params = buildParams();
        // bind_type and channel_id are always sent; signChannelAppid, returnUrl and callbackParams
        // are added only when non-null and non-empty.
        params.put(BIND_TYPE, bindType);
        params.put(CHANNEL_ID, channelId);
        if (!TextUtils.isEmpty(signChannelAppid)) {
            params.put(SIGN_CHANNEL_APPID, signChannelAppid);
        }
        if (!TextUtils.isEmpty(returnUrl)) {
            params.put(RETURN_URL, returnUrl);
        }
        // Only channel 194 carries sign_scene=1; for example, a sign on channel 134 sends no
        // sign_scene key.
        if (channelId == SignChannels.CHANNEL_194) {
            params.put(SIGN_SCENE, 1);
        }
        if(!TextUtils.isEmpty(callbackParams)){
            params.put(CALLBACK_PARAMS, callbackParams);
        }
        rpcService.withholdSign(params, cb);
    }

    @Override
    public void cancelSign(int channelId, int actionType, RpcService.Callback<SignCancelResult> cb) {
        HashMap<String, Object> params = buildParams();
        params.put(CHANNEL_ID, channelId);
        // An actionType of zero or below leaves action_type out of the request.
        if (actionType > 0) {
            params.put(ACTION_TYPE, actionType);
        }
        // Same channel 194 rule as in sign.
        if (channelId == SignChannels.CHANNEL_194) {
            params.put(SIGN_SCENE, 1);
        }
        rpcService.withholdCancel(params, cb);
    }

    @Override
    public void pollStatus(int channelId, int pollingTimes, int actionType, RpcService.Callback<SignStatus> cb) {
        HashMap<String, Object> params = buildParams();
        params.put(CHANNEL_ID, channelId);
        // polling_times is always sent, even when zero, unlike action_type, which needs a positive
        // value.
        params.put(POLLING_TIMES, pollingTimes);
        if (actionType > 0) {
            params.put(ACTION_TYPE, actionType);
        }
        if (channelId == SignChannels.CHANNEL_194) {
            params.put(SIGN_SCENE, 1);
        }
        rpcService.withholdPollingQuery(params, cb);
    }

    @Override
    public void getSignInfo(RpcService.Callback<SignStatus> cb) {
        // Sends only the common parameters, with no channel id.
        HashMap<String, Object> params = buildParams();
        rpcService.withholdSignInfo(params, cb);
    }
}
