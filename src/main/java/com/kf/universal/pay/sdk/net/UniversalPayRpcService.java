package com.kf.universal.pay.sdk.net;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.kf.universal.base.http.constant.UrlConstants;
import com.kf.universal.base.http.model.BaseResponse;

import java.util.Map;

/** The pay server's client pay routes: the bill, a change of it, the prepay and the pay status. */
@Path(UrlConstants.clientPayPath)
public interface UniversalPayRpcService extends RpcService {
    @Path("getPayInfo")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object getPayInfo(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    @Path("changePayInfo")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object changePayInfo(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    @Path("prepay")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object prepay(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    @Path("getPayStatus")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object getPayStatus(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);

    @Path("getBillDetail")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    Object getBillDetail(@BodyParameter("") Map<String, Object> params,
            @TargetThread(ThreadType.MAIN) Callback<BaseResponse> callback);
}
