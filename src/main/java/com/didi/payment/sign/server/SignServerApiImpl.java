/*
 * Implements the sign facade by starting each request from the shared common parameters, adding
 * the call's own fields under fixed keys, and passing the map to a SignRpcApi proxy. That proxy is
 * created once in the constructor against HostUtil's pay host, or UrlConstants.PAY_URL when that
 * is null or empty. Responses go straight to the caller's callback, which the RPC interface runs
 * on the main thread.
 */
package com.didi.payment.sign.server;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.util.HostUtil;
import com.didi.payment.base.util.ParamUtil;
import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didi.sdk.identity.IdentityUtil;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcService;

import java.util.HashMap;

public class SignServerApiImpl implements SignServerApi {
    private KFSignParms signParams;
    private Context context;
    /**
     * Created once in the constructor and shared by all three calls, so the host cannot change
     * after construction.
     */
    private SignRpcApi signRpcApi;
    private static final String channelIdKey = "channel_id";
    private static final String authKey = "auth";

    private static final String fcityidKey = "fcityid";
    private static final String checkInsuranceKey = "checkInsurance";
    private static final String cardCategoryKey = "cardCategory";
    private static final String closeKey = "close";

    public SignServerApiImpl(Context context, KFSignParms signParams) {
        this.context = context;
        this.signParams = signParams;
        String baseUrl = HostUtil.getPayHost(context);
        // TextUtils.isEmpty is true for null as well as for an empty string, so both cases fall
        // back to the fixed URL.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = UrlConstants.PAY_URL;
        }
        signRpcApi = new RpcRequest(context)
                .create(SignRpcApi.class, baseUrl);
    }

    // The locally built map is not used; the shared common parameters are returned instead.
    private HashMap<String, Object> buildBaseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", signParams.token);
        params.put("terminal_id", "4000");
        params.put("appversion", SystemUtil.getVersionName(context));
        params.put("datatype", "1");
        params.put("ddfp", SystemUtil.getIMEI());
        params.put("suuid", IdentityUtil.getSuuid());
        return ParamUtil.getCommonParams(context);
    }

    @Override
    public void withholdSignInfo(boolean checkInsurance, int bindType, RpcService.Callback<SignStatus> callback) {
        HashMap<String, Object> params = buildBaseParams();
        /**
         * 是否需要检查保险
         */
        params.put(checkInsuranceKey, checkInsurance ? 1 : 0);
        // The city id from ParamUtil under "trip_city_id" is put as-is under "fcityid", with no
        // check for a missing value.
        params.put(fcityidKey, ParamUtil.getParam(context, "trip_city_id"));
        params.put("bind_type", bindType);
        signRpcApi.withholdSignInfo(params, callback);
    }

    @Override
    public void setDefaultChannel(int channel, RpcService.Callback<SignInfo> callback) {
        HashMap<String, Object> params = buildBaseParams();
        // The channel goes out as an int under "channel_id"; e.g. setDefaultChannel(3, cb) adds
        // channel_id=3.
        params.put(channelIdKey, channel);
        signRpcApi.setDefaultChannel(params, callback);
    }

    @Override
    public void setAutopay(String cardCategory, boolean close, RpcService.Callback<BaseResponse> callback) {
        HashMap<String, Object> params = buildBaseParams();
        params.put(cardCategoryKey, cardCategory);
        // Mapping is inverted: setAutopay("x", true, cb) puts close="0", and false puts "1", both
        // as strings.
        params.put(closeKey, close ? "0" : "1");
        signRpcApi.setAutopay(params, callback);
    }
}
