package com.didi.sdk.keyreport.tools;

import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail;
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

/** The vote server's calls (on the app's host): the votes on a reported event. */
public interface RpcServiceEventVote extends RpcService {
    @Serialization(value = GsonSerializer.class)
    @Deserialization(value = GsonDeserializer.class)
    @Path(value = "/keyreport/vote/detail")
    Object fetchEventVoteDetail(@BodyParameter(value = "") HashMap<String, Object> params,
            @TargetThread(value = ThreadType.MAIN) Callback<EventVoteDetail> callback);
}
