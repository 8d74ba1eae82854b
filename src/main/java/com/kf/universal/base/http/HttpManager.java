/*
 * Creates RPC service stubs for one base URL and builds signed request parameter maps. Each
 * signParams call rebuilds the common device and account fields through buildBaseParams, lays any
 * caller pairs over them, and hands that map with the request object to ParamsSigner.sign.
 */
package com.kf.universal.base.http;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.identity.IdentityUtil;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.HostInfoUtil;
import com.kf.universal.open.param.UniversalPayParams;

import java.util.HashMap;
import java.util.Map;

public class HttpManager {
    private static final String TAG = "HttpManager";
    private String baseUrl;
    private ParamsSigner client;
    private UniversalPayParams params;
    private Context context;

    public HttpManager(Context context, UniversalPayParams params, String baseUrl) {
        // SystemUtil is initialized here before buildBaseParams calls its getters.
        SystemUtil.init(context);
        this.context = context;
        client = new ParamsSigner();
        this.params = params;
        this.baseUrl = baseUrl;
    }

    public <T extends RpcService> T createService(Class<T> t) {
        // A new factory is built for each call.
        return new RpcServiceFactory(context).create(t, baseUrl);
    }

    public Map<String, Object> signParams(Object object) {
        return client.sign(buildBaseParams(), object);
    }

    public Map<String, Object> signParams(Map<String, String> params, Object object) {
        Map<String, String> baseParams = buildBaseParams();
        // Caller entries are added after the base fields, so a caller key with the same name
        // replaces the base value.
        if (!com.didi.sdk.util.collection.CollectionUtil.isEmpty(params)) {
            baseParams.putAll(params);
        }
        return client.sign(baseParams, object);
    }

    protected Map<String, String> buildBaseParams() {
        Map<String, String> baseParams = new HashMap<String, String>();
        baseParams.put("appversion", SystemUtil.getVersionName(context));
        baseParams.put("model", SystemUtil.getModel());
        baseParams.put("os", Build.VERSION.RELEASE);
        baseParams.put("channel", SystemUtil.getChannelId());
        // With null params the oid, product_id, access_key_id and token keys come only from later
        // steps; bid + "" turns the number into a string.
        if (params != null) {
            baseParams.put("oid", params.oid);
            baseParams.put("product_id", params.bid + "");
            baseParams.put("access_key_id", params.accessKeyId + "");
            baseParams.put("token", params.outToken);
        }
        // An exception here stops the remaining puts but keeps the keys already added, and the map
        // is still returned.
        try {
            baseParams.put("lang", "zh-CN");
            baseParams.put("suuid", IdentityUtil.getSuuid());
            baseParams.put("ddfp", SystemUtil.getIMEI());
            baseParams.put("uuid", HostInfoUtil.getValue(context, "uuid"));
            // overrides the token taken from the pay params above
            baseParams.put("token", HostInfoUtil.getValue(context, "token"));
            baseParams.put("app_uni_id",
                    com.didichuxing.security.safecollector.hundredthirtysixrcluprusf.hundredthirtysixkfhbxuvo(context));
            Map<String, Object> locationParams = HostInfoUtil.getExtraParams(context);
            // Entries with a null key or value are skipped; others are stored via toString and can
            // overwrite earlier keys.
            for (Map.Entry<String, Object> entry : locationParams.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    baseParams.put(entry.getKey(), entry.getValue().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only key names are logged, not values.
        LogUtil.fi(TAG, "buildBaseParams-> " + baseParams.keySet());
        return baseParams;
    }
}
