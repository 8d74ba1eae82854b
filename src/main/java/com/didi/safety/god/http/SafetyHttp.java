package com.didi.safety.god.http;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.peltelin.driver.app.AppConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The safety component's requests: the common parameters each carries (keeperId, bizCode, card
 * list and token, as the flow sets them), the extra query values, its host (the app's) and the
 * collection upload.
 */
public final class SafetyHttp {
    private static final Map<String, Object> COMMON_PARAMS = new ConcurrentHashMap<>();
    private static final Map<String, Object> EXTRA_PARAMS = new ConcurrentHashMap<>();
    private static volatile Context context;

    private SafetyHttp() {
    }

    public static void init(Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    /** The common parameters; a flow puts its values here. */
    public static Map<String, Object> getCommonParams() {
        return COMMON_PARAMS;
    }

    /** The request parameters, the common ones. */
    public static Map<String, Object> getParams() {
        return COMMON_PARAMS;
    }

    public static Map<String, Object> getExtraParams() {
        return EXTRA_PARAMS;
    }

    public static String getHost() {
        return AppConfig.getHost();
    }

    /** The collection's upload: the parameters in the body, the extra values in the query; the answer as text. */
    public interface Service extends RpcService {
        @Post
        @Path("sec/risk-gateway/common/dd_ocr_upload_sdk_onesdk")
        void upload(@BodyParameter("") Map<String, Object> params,
                    @QueryParameter("") Map<String, Object> extra,
                    RpcService.Callback<String> callback);
    }
}
