package com.didi.security.diaudio.behavior;

import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;

/** The face behaviour upload: the body's fields as JSON, POSTed to the URL the service is made for; the answer as text. */
public interface BehaviorTraceUploader extends RpcService {
    @Post
    @Serialization(GsonSerializer.class)
    void post(@BodyParameter("") Object body, Object extra, RpcService.Callback<String> callback);
}
