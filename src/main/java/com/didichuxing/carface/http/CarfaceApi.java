/*
 * Declares the car-face RPC service: one guide call and two verify overloads, each with its
 * endpoint path, body encoding, serializer, interceptors and Gson response deserialization,
 * reporting back through an AbsRpcCallback on the main thread. The interface as a whole is marked
 * with BizAccessInterceptor, and each method names its own interceptors as well. Guide posts a
 * JSON body, adds SecurityAccessWsgInterceptor and SignerRpcInterceptor, and carries a Retry value
 * of 2. Both verify overloads post multipart form data with a fixed boundary to the same path; the
 * shorter one leaves out the video, image and mark fields. CarfaceApiProvider builds the working
 * instance.
 */
package com.didichuxing.carface.http;

import com.didichuxing.carface.http.data.GuideResult;
import com.didichuxing.carface.http.data.VerifyResult;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.http.AbsRpcCallback;
import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.dfbasesdk.http.MultipartSerializer;
import com.didichuxing.dfbasesdk.http.SecurityAccessWsgInterceptor;
import com.didichuxing.dfbasesdk.interceptor.SignerRpcInterceptor;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.FormBody;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Named;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Retry;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/** 卡脸API */
@SuppressWarnings({"UnusedReturnValue", "AlibabaAvoidParametersModification"})
@Interception(value = BizAccessInterceptor.class)
public interface CarfaceApi extends RpcService {

    /** 获取引导信息 */
    @Path(value = "/dd_carface_guide")
    @FormBody(value = "application/json")
    @Interception(value = {SecurityAccessWsgInterceptor.class, SignerRpcInterceptor.class})
    @Serialization(value = GsonSerializer.class)
    @Retry(value = 2)
    @Deserialization(value = GsonDeserializer.class)
    void guide(@Named(value = "sessionId") String sessionId,
            @Named(value = "token") String token,
            @Named(value = "sdkVersion") String sdkVersion,
            @Named(value = "extra") String extra,
            @BodyParameter(value = "") Map<String, Object> commonParams,
            @TargetThread(value = ThreadType.MAIN) AbsRpcCallback<NewBaseResult<GuideResult>, GuideResult> callback
    );


    /** 卡脸认证 */
    @Path(value = "/dd_carface_verify3")
    @FormBody(value = "multipart/form-data; boundary=a19Okqhm4oK6FWIfN10PH3X895WZYD-k_OK")
    @Serialization(value = MultipartSerializer.class)
    @Interception(value = SignerRpcInterceptor.class)
    @Deserialization(value = GsonDeserializer.class)
    void verify(@Named(value = "sessionId") String sessionId,
            @Named(value = "token") String token,
            @Named(value = "video") File video,
            @Named(value = "bestImg") MultipartSerializer.ImagePart bestImg,
            @Named(value = "mark") int mark,
            @Named(value = "markPic") MultipartSerializer.ImagePart markPic,
            @Named(value = "firstSecondVideo") File firstSecondVideo,
            @Named(value = "suspectImg1") MultipartSerializer.ImagePart suspectImg1,
            @Named(value = "suspectImg2") MultipartSerializer.ImagePart suspectImg2,
            @Named(value = "timeoutImg") MultipartSerializer.ImagePart timeoutImg,
            @Named(value = "coordinate") String coordinate,
            @Named(value = "plateCoordinate") String plateCoordinate,
            @Named(value = "aliveStatus") int aliveStatus,
            @Named(value = "aliveMsg") String aliveMsg,
            @Named(value = "extra") String extra,
            @BodyParameter(value = "") Map<String, Object> commonParams,
            @TargetThread(value = ThreadType.MAIN) AbsRpcCallback<NewBaseResult<VerifyResult>, VerifyResult> callback
    );



    /** 卡脸认证 */
    @Path(value = "/dd_carface_verify3")
    @FormBody(value = "multipart/form-data; boundary=a19Okqhm4oK6FWIfN10PH3X895WZYD-k_OK")
    @Serialization(value = MultipartSerializer.class)
    @Interception(value = SignerRpcInterceptor.class)
    @Deserialization(value = GsonDeserializer.class)
    void verify(@Named(value = "sessionId") String sessionId,
            @Named(value = "token") String token,
            @Named(value = "timeoutImg") MultipartSerializer.ImagePart timeoutImg,
            @Named(value = "coordinate") String coordinate,
            @Named(value = "plateCoordinate") String plateCoordinate,
            @Named(value = "aliveStatus") int aliveStatus,
            @Named(value = "aliveMsg") String aliveMsg,
            @Named(value = "extra") String extra,
            @BodyParameter(value = "") Map<String, Object> commonParams,
            @TargetThread(value = ThreadType.MAIN) AbsRpcCallback<NewBaseResult<VerifyResult>, VerifyResult> callback
    );


    // Generic callback typed to match the API methods: T is a NewBaseResult wrapping a
    // Serializable payload and R is that payload, as in AbsRpcCallback<NewBaseResult<GuideResult>,
    // GuideResult> and its VerifyResult form. Both hooks are empty, so an instance of this class
    // discards every outcome, and a subclass overrides only the hooks it needs.
    class ResultCallback<T extends NewBaseResult<? extends Serializable>, R extends Serializable> extends AbsRpcCallback<T, R> {

        /**
         * Failure hook that takes a numeric code and a message. Its empty body means a failure
         * routed here has no effect unless a subclass overrides it.
         */
        @Override
        protected void onFailed(int code, String msg) {
        }

        /**
         * Success hook that gets the unwrapped payload R together with errNo and errMsg, so a
         * subclass can still check those error fields on a delivered result. Here it does nothing.
         */
        @Override
        protected void onSuccess(R t, int errNo, String errMsg) {
        }
    }

}
