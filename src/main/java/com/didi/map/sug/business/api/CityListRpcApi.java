package com.didi.map.sug.business.api;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didi.map.sug.business.data.CityListResponse;
import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interceptor;
import com.didichuxing.foundation.rpc.annotation.Param;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Transport;

import java.util.HashMap;

/**
 * The city list the place search kit fetches: the API host's city list, or the geo service's on
 * the development hosts.
 */
@Interceptor(UrlRpcInterceptorV2.class)
@Transport(RootCATransporter.class)
public interface CityListRpcApi extends RpcService {

    @Post
    @Path("/api/v2/getCities")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void queryCityList(@Param("") HashMap<String, Object> param,
                       @TargetThread(ThreadType.MAIN) Callback<CityListResponse> callback);

    @Post
    @Path("/geo/cities")
    @Serialization(GsonSerializer.class)
    @Deserialization(GsonDeserializer.class)
    void queryCityListDev(@Param("") HashMap<String, Object> param,
                          @TargetThread(ThreadType.MAIN) Callback<CityListResponse> callback);
}
