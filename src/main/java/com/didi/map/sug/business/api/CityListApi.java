/*
 * Declares city-list endpoints for the RPC framework as an RpcService interface. The three
 * annotated methods are POST requests that take a parameter map, parse a Gson response into
 * SugCityResult and deliver the callback on the main thread.
 */
package com.didi.map.sug.business.api;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didi.map.sug.business.data.CityListResponse;
import com.didi.map.sug.business.data.SugCityResult;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.net.ResultCallback;
import com.didichuxing.foundation.gson.GsonConverter;
import com.didichuxing.foundation.gson.GsonResponse;
import com.didichuxing.foundation.net.rpc.http.annotation.Post;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Converter;
import com.didichuxing.foundation.rpc.annotation.Param;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.RpcInterceptor;
import com.didichuxing.foundation.rpc.annotation.Serializer;
import com.didichuxing.foundation.rpc.annotation.ThreadOn;
import com.didichuxing.foundation.rpc.annotation.Transport;

import java.util.HashMap;

/**
 * These class-level annotations apply to every request: each passes through UrlRpcInterceptorV2
 * and is carried by RootCATransporter.
 */
@RpcInterceptor(value = UrlRpcInterceptorV2.class)
@Transport(value = RootCATransporter.class)
public interface CityListApi extends RpcService {

    @Post
    @Path(value = "/api/v2/getCities")
    @Converter(value = GsonConverter.class)
    @Serializer(value = GsonResponse.class)
    void getCities(@Param(value = "") HashMap<String, Object> param, @ThreadOn(value = ThreadType.MAIN) RpcService.Callback<SugCityResult> callback);


    /**
     * Has the same contract as getCities; only the geo cities path differs.
     */
    @Post
    @Path(value = "/geo/cities")
    @Converter(value = GsonConverter.class)
    @Serializer(value = GsonResponse.class)
    void getGeoCities(@Param(value = "") HashMap<String, Object> param, @ThreadOn(value = ThreadType.MAIN) RpcService.Callback<SugCityResult> callback);

    /**
     * 司机管城列表
     */
    @Post
    @Path(value = "/biz-api/v1/driver/dGetCityList/index")
    @Converter(value = GsonConverter.class)
    @Serializer(value = GsonResponse.class)
    void getDriverCityList(@Param(value = "") HashMap<String, Object> param, @ThreadOn(value = ThreadType.MAIN) RpcService.Callback<SugCityResult> callback);

    /**
     * Unlike the other three methods, this one has no request annotations. It takes a type code
     * and driver info and reports a CityListResponse through ResultCallback.
     */
    void fetchCityList(int type, SugDriverInfo driverInfo, ResultCallback<CityListResponse> callback);
}
