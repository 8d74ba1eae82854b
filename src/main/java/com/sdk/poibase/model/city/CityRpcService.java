package com.sdk.poibase.model.city;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Param;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.RequestCallback;

import java.util.Map;

/**
 * The address kit's city list request.
 */
public interface CityRpcService extends RpcService {

    @Post
    @Path("/mapapi/getcitylist")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void getCityList(@Param("") Map<String, Object> params,
                     @TargetThread(ThreadType.MAIN) RequestCallback<RpcCities> callback);
}
