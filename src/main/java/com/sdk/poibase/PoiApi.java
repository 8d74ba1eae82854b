/*
 * Declares the asynchronous HTTP endpoints that the map SDK calls for points of interest: search,
 * recommendation, reverse geocoding, home and company addresses, saved addresses, history, and
 * pickup, start and end point data. Each method is a declaration only. The RPC framework builds
 * the request from the annotations, sends it, and uses Gson to turn the JSON reply into the
 * callback's result type. Every method takes a query map whose entries become URL query
 * parameters, returns void, and delivers its result through a callback on the main thread, so
 * callers must not block waiting for it. Methods that also take a body map send it as a
 * form-encoded POST. The second textSearch overload instead sends a BodyInfo as a JSON POST body
 * under the key "p", through JsonBodySerializer, to the same path the query-only overload uses.
 * deletePoi and deletePoiWithTimeout share the /poidelete path and differ only in the 5000L
 * timeout.
 */
package com.sdk.poibase;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.model.recsug.BodyInfo;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import com.sdk.poibase.model.scene.SceneDataInfo;

import java.util.Map;

/**
 * These type-level annotations apply to every method. The "/mapapi" path is joined in front of
 * each method's own path, so guessDestSwitch requests "/mapapi/guessdestswitch". Every request
 * also passes through UrlRpcInterceptorV2 and is sent with RootCATransporter. Changing any of
 * these three annotations changes the URL or transport of all endpoints at once, not just one. A
 * new endpoint only needs its own path, serializer, deserializer and callback type; the prefix,
 * interceptor and transport come from here.
 */
@com.didichuxing.foundation.rpc.annotation.Path("/mapapi")
@com.didichuxing.foundation.rpc.annotation.Interceptor(UrlRpcInterceptorV2.class)
@com.didichuxing.foundation.rpc.annotation.Transport(RootCATransporter.class)
public interface PoiApi extends com.didichuxing.foundation.rpc.RpcService {
    /**
     * 获取猜测终点开关
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/guessdestswitch")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Get
    void guessDestSwitch(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<GuessDestSwitchInfo> callback);

    /**
     * 获取poi信息
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/poiinfo")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Post
    void poiInfo(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> body, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<ReverseStationsInfo> callback);


    /**
     * 搜索poi列表
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/textsearch")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void textSearch(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<RpcRecSug> callback);

    // 以JSON请求体发送搜索参数
    @com.didichuxing.foundation.rpc.annotation.Serialization(JsonBodySerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.rpc.annotation.Path("/textsearch")
    @com.didichuxing.foundation.net.rpc.http.annotation.Post("application/json")
    void textSearch(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.BodyParameter("p") BodyInfo bodyInfo, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<RpcRecSug> callback);

    /**
     * 获取推荐poi
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/recommend")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Post
    void recommend(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> body, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<RpcRecSug> callback);

    /**
     * 删除一个poi
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/poidelete")
    @com.didichuxing.foundation.rpc.annotation.Timeout(5000L)
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Get
    void deletePoiWithTimeout(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);
    /**
     * 删除一个poi
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/poidelete")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Get
    void deletePoi(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);

    /**
     * 发送poi点击记录
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/recordclickpoi")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void recordClickPoi(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);

    /**
     * 批量更新家和公司信息
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/batchUpdateHcInfo")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Post
    void batchUpdateHcInfo(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> body, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);

    /**
     * poi反向地址解析
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/reversegeo")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void reverseGeo(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<ReverseGeoResult> callback);

    /**
     * 地理编码
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/geocode")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void geocode(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<RpcRecSug> callback);

    /**
     * 获取家和公司
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/gethomeandcompany")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void getHomeAndCompany(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<RpcRecSug> callback);

    /**
     * 获取poi引导信息
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/getguideinfo")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Post
    void getGuideInfo(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> body, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<PoiGuideInfo> callback);

    /**
     * 发送历史记录
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/sendaddresshistory")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void sendAddressHistory(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);

    /**
     * 起点修改
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/orderstartsetmodified")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Post
    void orderStartSetModified(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> body, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);

    /**
     * 更新常用地址
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/updateCommon")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void updateCommon(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<AddCollection> callback);

    /**
     * 获取上车点附加信息
     */
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.rpc.annotation.Path("/getpickupadditioninfo")
    @com.didichuxing.foundation.net.rpc.http.annotation.Post
    void getPickupAdditionInfo(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> body, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<PickupAdditionInfo> callback);

    /**
     * 清除历史记录
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/clearhistory")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Get
    void clearHistory(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);

    /**
     * 删除家和公司
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/deletehomeandcompany")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void deleteHomeAndCompany(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);

    /**
     * 删除常用地址
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/deleteCommon")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void deleteCommon(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);

    /**
     * 获取停车线信息
     */
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.rpc.annotation.Path("/getparkline")
    @com.didichuxing.foundation.net.rpc.http.annotation.Post
    void getParkLine(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> body, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<ParkLineInfo> callback);

    /**
     * 获取场景数据
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/getsceneinfo")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Post
    void getSceneInfo(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> body, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<SceneDataInfo> callback);

    /**
     * 更新家和公司
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/updatehomeandcompany")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void updateHomeAndCompany(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);

    /**
     * 获取终点信息
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/endinfo")
    @com.didichuxing.foundation.net.rpc.http.annotation.Post
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void endInfo(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> body, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<DestinationPointInfo> callback);

    /**
     * 获取起点信息
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/startinfo")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.net.rpc.http.FormSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Post
    void startInfo(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.BodyParameter("") Map<String, Object> body, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<ReverseStationsInfo> callback);

    /**
     * 获取推荐运营信息
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/recpoioperation")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    void recPoiOperation(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<RpcRecOperation> callback);

    /**
     * Action上报
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/queryaction")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Get
    void queryAction(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);
    /**
     * 删除查询记录
     */
    @com.didichuxing.foundation.rpc.annotation.Path("/querydelete")
    @com.didichuxing.foundation.rpc.annotation.Serialization(com.didichuxing.foundation.gson.GsonSerializer.class)
    @com.didichuxing.foundation.rpc.annotation.Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @com.didichuxing.foundation.net.rpc.http.annotation.Get
    void queryDelete(@com.didichuxing.foundation.rpc.annotation.QueryParameter("") Map<String, Object> map, @com.didichuxing.foundation.rpc.annotation.TargetThread(ThreadType.MAIN) com.didichuxing.foundation.rpc.RpcService.Callback<HttpResultBase> callback);
}
