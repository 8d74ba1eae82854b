package com.sdk.poibase.model.reversegeotop;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

/** The POI service's request that names the point the user is at. */
@com.didichuxing.foundation.rpc.annotation.Path("/mapapi")
public interface ReverseGeoTopService extends com.didichuxing.foundation.rpc.RpcService {

    @com.didichuxing.foundation.rpc.annotation.Path("/reversegeotop")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void reverseGeoTop(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<ReverseGeoTopResult> callback);
}
