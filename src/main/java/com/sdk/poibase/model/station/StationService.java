package com.sdk.poibase.model.station;

import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.model.commute.CommuteResult;

import java.util.Map;

/** The POI service's airport and commute requests. */
@com.didichuxing.foundation.rpc.annotation.Path("/mapapi")
public interface StationService extends com.didichuxing.foundation.rpc.RpcService {

    @com.didichuxing.foundation.rpc.annotation.Path("/getairport")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void getAirportList(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<AirportList> callback);

    @com.didichuxing.foundation.rpc.annotation.Path("/getcommuteinfo")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void getCommuteInfo(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<CommuteResult> callback);

    @com.didichuxing.foundation.rpc.annotation.Path("/updatecommuteinfo")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void updateCommuteInfo(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<CommuteResult> callback);
}
