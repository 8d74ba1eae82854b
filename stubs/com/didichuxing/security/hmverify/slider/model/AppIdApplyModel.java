/*
 * Stand-in for the slider verification kit (a server's check: the captcha page and its
 * verdict come from the captcha server, which is not rebuilt): the captcha app id request, turned into a POST by the RPC kit
 * stand-in: the map's entries in the JSON body, the answer as text.
 */
package com.didichuxing.security.hmverify.slider.model;

import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcCallback;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;

import java.util.Map;

public interface AppIdApplyModel extends RpcService {
    @Post
    @Serialization(GsonSerializer.class)
    void execute(@BodyParameter("") Map<String, Object> data, @QueryParameter("") Map<String, Object> query,
                 @TargetThread(ThreadType.MAIN) RpcCallback.Callback<String> callback);
}
