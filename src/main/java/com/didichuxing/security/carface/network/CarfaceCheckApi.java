/*
 * Declares an RPC service with one call that posts a JSON request to a fixed gateway path. The
 * oneId, bizCode, token and dataJson arguments become named body fields, serialized by
 * hundredthirtysixseqtrsa, and every request passes through BizAccessInterceptor. The reply is
 * read as a plain string and delivered to the callback on the main thread.
 */
package com.didichuxing.security.carface.network;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.hundredthirtysixseqtrsa;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.RpcService;

import java.util.Map;

@Interceptor(BizAccessInterceptor.class)
public interface CarfaceCheckApi extends RpcService {

    /**
     * param is bound as a query parameter with an empty name rather than as a body field. The
     * String the callback receives is the response text produced by StringDeserializer.
     */
    @com.didichuxing.foundation.net.rpc.http.annotation.Post("application/json")
    @Serialization(hundredthirtysixseqtrsa.class)
    @Deserialization(StringDeserializer.class)
    @Path("sec/risk-gateway/common/dd_carface_check_sdk_onesdk")
    Object check(@com.didichuxing.foundation.rpc.annotation.BodyParameter("oneId") String oneId,
                 @com.didichuxing.foundation.rpc.annotation.BodyParameter("bizCode") int bizCode,
                 @com.didichuxing.foundation.rpc.annotation.BodyParameter("token") String token,
                 @com.didichuxing.foundation.rpc.annotation.BodyParameter("dataJson") String dataJson,
                 @QueryParameter("") Map<String, Object> param,
                 @TargetThread(ThreadType.MAIN) RpcService.Callback<String> callBack);

}
