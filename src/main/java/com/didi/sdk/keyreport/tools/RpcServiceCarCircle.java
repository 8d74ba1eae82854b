package com.didi.sdk.keyreport.tools;

import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest;
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry;
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

/** The driver circle server's calls (on the app's host): likes and comments on reported events. */
public interface RpcServiceCarCircle extends RpcService {
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/keyreport/circle/great/add")
    Object addExpGreat(@BodyParameter(value = "") ExpGreatRequest request,
            @TargetThread(value = ThreadType.MAIN) Callback<ExpPostCommentEntry> callback);

    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/keyreport/circle/comment/post")
    Object postExpComment(@BodyParameter(value = "") ExpPostCommentRequest request,
            @TargetThread(value = ThreadType.MAIN) Callback<ExpPostCommentEntry> callback);

    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/keyreport/circle/great/del")
    Object delExpGreat(@BodyParameter(value = "") ExpGreatRequest request,
            @TargetThread(value = ThreadType.MAIN) Callback<ExpPostCommentEntry> callback);
}
