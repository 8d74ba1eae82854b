package com.didi.safety.onesdk.business;

import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.http.MultipartSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.FormBody;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;

import java.util.Map;

/**
 * A collection flow's requests to the URL each is made for: the guide request and the flow's
 * records as JSON, the compare upload as a multipart form (files and parts as file parts); the
 * security gateway's answer as text.
 */
public interface BusinessService extends RpcService {
    @Post
    @FormBody("application/json")
    @Serialization(GsonSerializer.class)
    void post(@BodyParameter("") Object param, @QueryParameter("") Map<String, Object> extra,
              RpcService.Callback<String> callback);

    @Post
    @FormBody("multipart/form-data")
    @Serialization(MultipartSerializer.class)
    void upload(@BodyParameter("") Map<String, Object> params, @QueryParameter("") Map<String, Object> extra,
                RpcService.Callback<String> callback);
}
