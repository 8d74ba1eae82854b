/*
 * Declares the RPC service that uploads an encrypted video as a multipart form, plus a factory
 * binding it to the upload endpoint. The RPC library builds the implementation from the
 * annotations: every call goes through the business access and signer interceptors, sends the
 * named arguments as form fields and parses the reply with Gson.
 */
package com.didi.security.diface.video;

import android.content.Context;

import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.security.diface.net.ApiHost;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.data.ResultNothing;
import com.didichuxing.dfbasesdk.http.AbsRpcCallback;
import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.net.http.MultipartSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.FormBody;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Named;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.io.File;

@Interceptor(value = {BizAccessInterceptor.class, SignerRpcInterceptor.class})
public interface VideoUploadApi extends RpcService {

    class Creator {

        /**
         * Creates a fresh RpcRequest on each call and builds the URL by appending the endpoint
         * path to ApiHost.baseUrl and passing the result through OneSdkManager.buildUrl.
         */
        public static VideoUploadApi create(Context context) {
            RpcRequest rpcRequest = new RpcRequest(context);
            String baseUrl = ApiHost.baseUrl;
            return rpcRequest.create(
                    VideoUploadApi.class,
                    OneSdkManager.buildUrl(baseUrl + "/dd_face_upload_universal_video"));
        }
    }

    // Sends five form parts named token, bizCode, sessionId, video and extra; VideoReporter passes
    // the session's one ID as sessionId, and the callback is delivered on the main thread.
    @FormBody(value = "multipart/form-data")
    @Serialization(value = MultipartSerializer.class)
    @Deserialization(
            value = GsonDeserializer.class)
    void upload(@Named(value = "token")
                        String infoToken,
                @Named(value = "bizCode")
                        String bizCode,
                @Named(value = "sessionId")
                        String sessionId,
                @Named(value = "video")
                        File file,
                @Named(value = "extra")
                        String extra,
                @TargetThread(value = ThreadType.MAIN)
                        AbsRpcCallback<NewBaseResult<ResultNothing>, ResultNothing> callback);

}
