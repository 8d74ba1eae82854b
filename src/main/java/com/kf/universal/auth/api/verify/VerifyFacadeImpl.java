/*
 * Builds a parameter map for each verification call and passes it to one of two VerifyRpc clients
 * made in the constructor, with the result going to the caller's callback. Most calls attach the
 * shared parameters from CommonUtil.interceptor, merged at the top level for channelList or nested
 * under publicParam for the bind and verify calls. code2UnionId sends no shared parameters and
 * uses the second client.
 */
package com.kf.universal.auth.api.verify;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.util.HostUtil;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.base.utils.CommonUtil;

import java.util.HashMap;

/**
 * 打款校验接口 facade
 */
public class VerifyFacadeImpl implements VerifyFacade {

    public static final String KEY_BUSINESS_CHANNEL_LIST = "businessChannelList";
    public static final String KEY_PUBLIC_PARAM = "publicParam";

    // bind
    public static final String KEY_CHANNEL_ID = "channel_id";

    // verify
    public static final String KEY_TOKEN = "token";
    public static final String KEY_OP_TYPE = "op_type";
    public static final String KEY_OPEN_ID = "open_id";
    public static final String KEY_OPEN_KEY = "open_key";
    public static final String KEY_AUTH_CODE = "auth_code";
    public static final String KEY_PARAMS = "params";
    public static final String KEY_UNIFIED_PRODUCT_ID = "unifiedProductId";
    public static final String KEY_PRICE = "price";

    // channelList
    public static final String APP_SOURCE = "appSource";

    // code2UnionId
    public static final String KEY_CODE = "code";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_CALLER = "caller";
    public static final String KEY_APP_ID = "app_id";

    /**
     * These codes pick the key under which verifyIdentity sends psk; any other opType sends
     * neither op_type nor a credential.
     */
    public static final int OP_TYPE_OPEN_ID = 1;
    public static final int OP_TYPE_AUTH_CODE = 2;
    public static final int OP_TYPE_OPEN_KEY = 3;

    /**
     * Kept so the shared parameters can be rebuilt on every call and so verifyIdentityV2 can look
     * up the token.
     */
    private Context context;
    /**
     * Built on the bare host and used only by code2UnionId; verifyRpc adds the wallet path prefix
     * and serves every other call.
     */
    private VerifyRpc commonRpc;
    private VerifyRpc verifyRpc;

    public VerifyFacadeImpl(Context context) {
        this.context = context;
        verifyRpc = new RpcServiceFactory(context).create(VerifyRpc.class, payHost(context, "https://pay.service.example") + "/web_wallet/passenger/pay");
        commonRpc = new RpcServiceFactory(context).create(VerifyRpc.class, payHost(context, "https://common.service.example"));
    }

    /** The pay server: the app's host setting, else the address given. */
    private static String payHost(Context context, String unset) {
        String host = HostUtil.getPayHost(context);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the given
        // address.
        return TextUtils.isEmpty(host) ? unset : host;
    }

    private HashMap<String, Object> commonParams() {
        return CommonUtil.interceptor(context);
    }


    @Override
    public void channelList(RpcService.Callback<VerifyBean> callback) {
        // Sends a null token and app source, and "0" as the product id.
        channelList(null, null, 0, false, 0, callback);
    }

    @Override
    public void channelList(String appSource, String token, int appId, boolean businessChannelList, int price, RpcService.Callback<VerifyBean> callback) {
        // Here the shared parameters form the top level of the request, so the keys put below go
        // into that same map and replace any entries with the same name.
        HashMap<String, Object> params = commonParams();
        params.put(KEY_TOKEN, token);
        params.put(KEY_UNIFIED_PRODUCT_ID, String.valueOf(appId));
        params.put(APP_SOURCE, appSource);
        verifyRpc.channelList(params, callback);
    }

    /**
     * 绑定
     */
    @Override
    public void bindChannel(int channelId, String token, RpcService.Callback<BindUrlBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(KEY_TOKEN, token);
        params.put(KEY_CHANNEL_ID, String.valueOf(channelId));
        // The shared parameters travel as one nested map under publicParam instead of being merged
        // with token and channel_id.
        params.put(KEY_PUBLIC_PARAM, commonParams());
        verifyRpc.bindChannel(params, callback);
    }

    /**
     * 校验打款
     *
     * @param type     渠道id
     * @param token        用户token
     * @param channelId    统一产品id
     * @param opType   验证方式
     * @param callback 异步或同步调用
     */
    @Override
    public void verifyIdentity(int type, String token, int channelId, int opType, String psk, RpcService.Callback<IdentityBean> callback) {
        HashMap<String, Object> params = new HashMap<>();

        params.put(KEY_TOKEN, token);
        // channel_id carries the type argument and unifiedProductId carries the channelId
        // argument.
        params.put(KEY_CHANNEL_ID, String.valueOf(type));
        params.put(KEY_UNIFIED_PRODUCT_ID, String.valueOf(channelId));

        // An empty key marks an unrecognised opType; the check below relies on it to leave out the
        // credential fields.
        String opTypeKey = "";

        switch (opType) {
            case OP_TYPE_OPEN_ID: {
                opTypeKey = KEY_OPEN_ID;
                break;
            }
            case OP_TYPE_AUTH_CODE: {
                opTypeKey = KEY_AUTH_CODE;
                break;
            }
            case OP_TYPE_OPEN_KEY: {
                opTypeKey = KEY_OPEN_KEY;
                break;
            }
            default:
                break;
        }

        // Example: opType 2 with psk "abc" adds op_type "2" and auth_code "abc"; opType 0 adds
        // neither, leaving token, channel_id, unifiedProductId and publicParam.
        if (!TextUtils.isEmpty(opTypeKey)) {
            params.put(KEY_OP_TYPE, String.valueOf(opType));
            params.put(opTypeKey, psk);
        }

        params.put(KEY_PUBLIC_PARAM, commonParams());

        verifyRpc.verifyIdentity(params, callback);
    }

    @Override
    public void verifyIdentityV2(int channelId,int unifiedProductId,RpcService.Callback<IdentityBean> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // The token is read through CommonUtil.interceptor with the "token" key instead of being
        // passed in by the caller.
        param.put(KEY_TOKEN, CommonUtil.interceptor(context,"token"));
        param.put(KEY_CHANNEL_ID, String.valueOf(channelId));
        param.put(KEY_UNIFIED_PRODUCT_ID, String.valueOf(unifiedProductId));
        param.put(KEY_PUBLIC_PARAM, commonParams());
        verifyRpc.verifyIdentityV2(param,callback);
    }


    /**
     * 获取用户unionId
     *
     * @param appId    应用id
     * @param code     微信返回的标识
     * @param callback 异步或同步调用
     */
    @Override
    public void code2UnionId(String appId, String code, RpcService.Callback<UnionIdBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("source", "weixin_mini");
        params.put("caller", "pay_verify");
        params.put("app_id", appId);

        // The only request sent through commonRpc, as a form body with fixed source and caller
        // values.
        commonRpc.code2UnionId(params, callback);
    }
}
