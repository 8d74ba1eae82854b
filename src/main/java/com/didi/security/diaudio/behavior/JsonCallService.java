/*
 * Declares a JSON POST call made through the RpcService framework: the param map is sent as the
 * request body, the header map as query parameters, and the reply reaches the callback as a String
 * on the main thread.
 */
package com.didi.security.diaudio.behavior;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.http.hundredthirtysixseqtrsa;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.RpcService;

import java.util.Map;

/**
 * 调用JSON规范的接口
 */
@Interceptor(BizAccessInterceptor.class)
public interface JsonCallService extends RpcService {

    /**
     * StringDeserializer gives the raw response text that Callback<String> expects, and the body
     * is serialized by hundredthirtysixseqtrsa.
     */
    @com.didichuxing.foundation.rpc.annotation.Deserialization(StringDeserializer.class)
    @Serialization(hundredthirtysixseqtrsa.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Post("application/json")
    @Interceptor({
            // These interceptors are declared on this method only, while BizAccessInterceptor is
            // declared on the interface.
            SignerRpcInterceptor.class,
            SecurityAccessWsgInterceptor.class
    })
    Object call(
            @com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> param,
            @QueryParameter("") Map<String, Object> header,
            @TargetThread(ThreadType.MAIN) RpcService.Callback<String> callback
    );
}
