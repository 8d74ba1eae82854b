package com.didi.sdk.keyreport.tools;

import android.content.Context;

import com.didi.sdk.keyreport.unity.VerificationEventParam;
import com.didi.sdk.keyreport.unity.VerificationEventResult;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.app.AppConfig;

import java.util.HashMap;
import java.util.Map;

/** The key-report kit's requests to the report server (on the app's host): a verification's answer. */
public final class noticeLayout {

    interface Api extends RpcService {
        @Path(value = "/keyreport/verify/result")
        @Serialization(value = GsonSerializer.class)
        @Deserialization(value = GsonDeserializer.class)
        Object sendVerifyResult(@BodyParameter(value = "") Map<String, Object> params,
                                @TargetThread(value = ThreadType.MAIN) Callback<VerificationEventResult> cb);
    }

    private noticeLayout() {
    }

    /** Sends what the driver answered to a verification question, with who asked and where. */
    public static void sendVerifyResult(Context context, VerificationEventParam param,
                                        RpcService.Callback<VerificationEventResult> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("route_id", param.route_id);
        body.put("order_id", param.order_id);
        body.put("user_id", param.userId);
        body.put("user_type", param.userType);
        body.put("lat", param.userLocLat);
        body.put("lng", param.userLocLng);
        body.put("mid", param.mid);
        body.put("type", param.mType);
        body.put("result", param.result);
        body.put("duration", param.duration);
        body.put("product_id", param.productId);
        body.put("token", param.token);
        new RpcServiceFactory(context).newRpcService(Api.class, AppConfig.getHost())
                .sendVerifyResult(body, callback);
    }
}
