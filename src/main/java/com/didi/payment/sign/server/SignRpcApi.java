/*
 * Declares the sign service's HTTP endpoints as an RPC interface, which RpcRequest turns into a
 * proxy in SignServerApiImpl. The class-level annotations put every call through HeaderInterceptor
 * and give it the 30 * 1000L (30000) timeout. Each method takes its request fields as one map body
 * parameter, serialises with Gson, and delivers the deserialised response type to a callback on
 * the main thread. The Object each method returns comes from the RPC layer.
 */
package com.didi.payment.sign.server;

import com.didi.payment.base.interceptor.HeaderInterceptor;
import com.didi.payment.sign.server.bean.BankCardInfo;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.FormBody;
import com.didichuxing.foundation.rpc.RpcCallback;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;

import java.util.Map;

@Interceptor(value = HeaderInterceptor.class)
@Timeout(value = 30 * 1000L)
public interface SignRpcApi extends RpcService {
    /**
     * Answers with a SignInfo; SignServerApiImpl sends the chosen channel under "channel_id".
     */
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/web_wallet/passenger/setDefaultChannel")
    Object setDefaultChannel(@BodyParameter(value = "") Map<String, Object> header,
                                         @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignInfo> callback);

    /**
     * Same path as request below; the two methods differ only in the callback type they take, and
     * both deserialise into BankCardInfo.
     */
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/web_wallet/passenger/external/card/query_list")
    Object queryCardList(@BodyParameter(value = "") Map<String, Object> header,
                                     @TargetThread(value = ThreadType.MAIN) RpcService.Callback<BankCardInfo> callback);

    /** queryCardList in the form the payment settings call it: the same query, an untyped callback. */
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/web_wallet/passenger/external/card/query_list")
    Object request(@BodyParameter(value = "") Map<String, Object> params,
                   @TargetThread(value = ThreadType.MAIN) RpcCallback.SimpleCallback<BankCardInfo> callback);

    /**
     * Answers with a SignStatus; the caller adds checkInsurance as 1 or 0, fcityid and bind_type
     * to the common parameters.
     */
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/web_wallet/passenger/hxz/withholdSignInfo")
    Object withholdSignInfo(@BodyParameter(value = "") Map<String, Object> header,
                                        @TargetThread(value = ThreadType.MAIN) RpcService.Callback<SignStatus> callback);

    @FormBody
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/web_wallet/passenger/external/card/autopay/set")
    Object setAutopay(@BodyParameter(value = "") Map<String, Object> header,
                                  @TargetThread(value = ThreadType.MAIN) RpcService.Callback<BaseResponse> callback);
}
