/*
 * Declares the HTTP endpoints behind SignApiImpl as an RpcService interface whose proxy is built
 * by RpcServiceFactory. The class-level path is prefixed to each method path, so withholdSign
 * targets /web_wallet/passenger/withholdSign. Every call passes through HeaderInterceptor and uses
 * a 30000 timeout. Each method serializes its parameter map with Gson and deserializes the
 * response into the callback's type.
 */
package com.didi.payment.sign.sdk.server;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.server.bean.SignResult;
import com.didi.payment.sign.sdk.server.bean.SignStatus;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didichuxing.foundation.rpc.RpcService;

import java.util.Map;

/**
 * HeaderInterceptor and the timeout apply to all four requests, since no method overrides them.
 */
@Path(value = "/web_wallet/passenger")
@Interception(value = HeaderInterceptor.class)
@Timeout(value = 30000L)
public interface SignRpcService extends RpcService {

    /**
     * Callbacks arrive on the main thread, so UI can be updated in them directly, but blocking
     * work there would stall the UI.
     */
    @Path(value = "/withholdCancel")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object withholdCancel(@BodyParameter(value = "") Map<String, Object> params,
                          @TargetThread(value = ThreadType.MAIN) Callback<SignCancelResult> cb);

    @Path(value = "/withholdSignInfo")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object withholdSignInfo(@BodyParameter(value = "") Map<String, Object> params,
                            @TargetThread(value = ThreadType.MAIN) Callback<SignStatus> cb);

    /**
     * SignApiImpl fills params with channel and bind type, plus the optional appid, return URL,
     * sign scene and callback params.
     */
    @Path(value = "/withholdSign")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object withholdSign(@BodyParameter(value = "") Map<String, Object> params,
                        @TargetThread(value = ThreadType.MAIN) Callback<SignResult> cb);

    @Path(value = "/withholdPollingQuery")
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    Object withholdPollingQuery(@BodyParameter(value = "") Map<String, Object> params,
                                @TargetThread(value = ThreadType.MAIN) Callback<SignStatus> cb);
}
