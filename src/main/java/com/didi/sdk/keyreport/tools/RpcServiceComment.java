package com.didi.sdk.keyreport.tools;

import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig;
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.HashMap;

/** The comment server's calls (on the app's host): a comment page's settings and its comments. */
public interface RpcServiceComment extends RpcService {
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/keyreport/comment/config")
    Object fetchCommentConfig(@BodyParameter(value = "") HashMap<String, Object> params,
            @TargetThread(value = ThreadType.MAIN) Callback<ExpCommentConfig> callback);

    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/keyreport/comment/list")
    Object fetchCommentList(@BodyParameter(value = "") HashMap<String, Object> params,
            @TargetThread(value = ThreadType.MAIN) Callback<ExpCommentResult> callback);
}
