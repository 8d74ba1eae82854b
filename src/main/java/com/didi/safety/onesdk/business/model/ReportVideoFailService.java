package com.didi.safety.onesdk.business.model;

import com.didichuxing.foundation.net.http.MultipartSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.FormBody;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;

import java.util.Map;

/**
 * The face kit's failed-video report: the session's values and the encrypted video as a
 * multipart form to the URL it is made for, extra values in the query; the answer as text.
 */
public interface ReportVideoFailService extends RpcService {
    @Post
    @FormBody("multipart/form-data")
    @Serialization(MultipartSerializer.class)
    void report(@BodyParameter("") Map<String, Object> params,
                @QueryParameter("") Map<String, Object> extra,
                RpcService.Callback<String> callback);
}
