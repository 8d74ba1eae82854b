/*
 * Declares the HTTP endpoints behind VerifyFacadeImpl, which creates two instances through
 * RpcServiceFactory against different base addresses. Each method posts a parameter map to its
 * path. The Gson deserializer turns the reply into the callback's bean type, and the callback runs
 * on the main thread. The channel list map is serialized with GsonSerializer and is also annotated
 * as query parameters. Every other call goes out as a form body through FormSerializer. The facade
 * ignores the returned Object.
 */
package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Timeout;
import com.didichuxing.foundation.rpc.RpcService;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

import java.util.Map;

/**
 * 30 * 1000L is 30000, the 30 seconds noted beside it. Because the annotation sits on the
 * interface, the limit covers all five calls, whichever of the two base addresses they go to.
 */
@Timeout(30 * 1000L) //超时时间限定为30s
public interface VerifyRpc extends RpcService {

    /**
     * 获取渠道列表
     */
    @Path("/v2/channel/list")
    @Post
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @Serialization(GsonSerializer.class)
        //指定run在主线程
    Object channelList(@QueryParameter("") @com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> params,@TargetThread(ThreadType.MAIN) RpcService.Callback<VerifyBean> callback);

    /**
     * 获取用户unionId
     */
    @Path("/webapp/platform/oauth2/code2UnionId")
    @Post
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
        //指定run在主线程
    Object code2UnionId(@com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<UnionIdBean> callback);

    /**
     * 绑定渠道
     */
    @Path("/channel/bind")
    @Post
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
        //指定run在主线程
    Object bindChannel(@com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<BindUrlBean> callback);


    /**
     * 校验打款
     */
    @Path("/channel/identity/verify")
    @Post
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
        //指定run在主线程
    Object verifyIdentity(@com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<IdentityBean> callback);

    /**
     * 校验打款V2
     */
    @Path("/v2/channel/identity/verify")
    @Post
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
        //指定run在主线程
    Object verifyIdentityV2(@com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> params, @TargetThread(ThreadType.MAIN) RpcService.Callback<IdentityBean> callback);
}
