/*
 * Sends requests to the POI endpoints and hands the decoded responses back to the caller:
 * suggestions, text search, geocoding, start and destination info, saved places, history and click
 * records, airports and commute data. Each public method builds a parameter map, usually from the
 * param object's toMap or AddressParam.buildParamMap, adds its own keys, then calls one of three
 * RPC service proxies with an anonymous callback. Those callbacks feed the caller's ResultCallback
 * and OmegaTracker. Some paths also touch local state: the history-support flag in PoiCommonUtil,
 * HomeCompanyManager's saved recommendations and PoiBaseLibDataManager's recommendation store.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.data.PoiBaseLibDataManager;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.homecompany.HomeCompanyManager;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.homecompany.param.GuessDestSwitchParam;
import com.sdk.poibase.hundredthirtysixfpxze.OmegaTracker;
import com.sdk.poibase.hundredthirtysixfpxze.PoiCommonUtil;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.commute.CommuteParam;
import com.sdk.poibase.model.commute.CommuteResult;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;
import com.sdk.poibase.model.guideinfo.GuideInfoParam;
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;
import com.sdk.poibase.model.poi.PoiInfoParam;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.poi.StartInfoParam;
import com.sdk.poibase.model.poi.StartModifyParam;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import com.sdk.poibase.model.reversegeotop.ReverseGeoTopResult;
import com.sdk.poibase.model.reversegeotop.ReverseGeoTopService;
import com.sdk.poibase.model.reversegeotop.ReverseParam;
import com.sdk.poibase.model.scene.SceneDataInfo;
import com.sdk.poibase.model.scene.SceneInfoParam;
import com.sdk.poibase.model.station.AirportList;
import com.sdk.poibase.model.station.AirportParam;
import com.sdk.poibase.model.station.StationService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton facade that builds the request maps for the POI endpoints, forwards them to the RPC
 * services and reports each outcome to both the caller's ResultCallback and OmegaTracker.
 * On success, tracking runs only when the response is non-null. On failure, it is always logged
 * with errno -1 and the IOException.
 */
class PoiBaseApiImpl extends BaseModel implements PoiService {

    /**
     * Log tag written by the early-return branches of the history and click methods, so a skipped
     * request leaves a trace in the log.
     */
    public static final String TAG = "PoiBaseApiImpl";

    /**
     * The context passed to the first getInstance call. It is kept for the life of the singleton
     * and used to build parameter maps, to read and write the history-support flag, and to reach
     * HomeCompanyManager.
     */
    private Context context;
    /**
     * Marked volatile so that, under double-checked locking, a thread reading a non-null reference
     * also sees the fields the constructor assigned.
     */
    private static volatile PoiBaseApiImpl instance;
    /**
     * Proxy for most endpoints, created once in the constructor against ServerConfig.BASE_URL.
     */
    private PoiApi rpcService;
    private PoiRpcService recPoiStore;
    /**
     * Second proxy on the same base URL, used only for the airport list and the two commute calls.
     */
    private StationService stationService;
    /**
     * Static and false unless set elsewhere. While it is true, getGuideInfo sends nothing and the
     * caller's callback is never invoked.
     */
    private static boolean guideInfoBlocked;

    /**
     * Only the first call constructs the object. Later calls return that same instance whatever
     * context they pass, so a different context supplied later is ignored.
     */
    public static PoiBaseApiImpl getInstance(Context context, boolean is64) {
        // Lock-free fast path once the instance exists.
        if (instance == null) {
            synchronized (PoiBaseApiImpl.class) {
                // Checked again under the class lock, so two threads that both passed the first
                // check still construct only one object.
                if (instance == null) {
                    instance = new PoiBaseApiImpl(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the two shared proxies once. reverseGeoTop does not use them and creates its own
     * service on each call.
     */
    private PoiBaseApiImpl(Context context) {
        super(context);
        this.context = context;
        rpcService = createService(PoiApi.class, ServerConfig.BASE_URL);
        stationService = createService(StationService.class, ServerConfig.BASE_URL);
    }

    /**
     * Same as the three-argument overload with a null provider type. That null goes straight into
     * param.getScene.
     */
    @Override
    public void getPoiInfo(PoiInfoParam param, ResultCallback<ReverseStationsInfo> callback) {
        getPoiInfo(param, null, callback);
    }

    @Override
    public void getPoiInfo(PoiInfoParam param, String providerType, final ResultCallback<ReverseStationsInfo> callback) {
        // The request takes two maps: the param's context-based toMap and the scene map chosen by
        // providerType. On success the response gets its country fields and is tracked before the
        // caller sees it, so the callback receives the object after setCountry has run.
        rpcService.poiInfo(param.toMap(context), param.getScene(providerType), new RpcService.Callback<ReverseStationsInfo>() {
            @Override
            public void onSuccess(ReverseStationsInfo poiInfoInfo) {
                // A null response skips both setCountry and tracking, but the caller's onSuccess
                // is still called with null.
                if (poiInfoInfo != null) {
                    PoiParamConverter.setCountry(poiInfoInfo.countryId, poiInfoInfo.countryCode,
                            poiInfoInfo.result, poiInfoInfo.recStartPoints, poiInfoInfo.recDestination);
                    // Poi info and start info report to OmegaTracker before calling back. Most
                    // other methods here call back first, so an exception thrown by a caller's
                    // onSuccess would skip tracking only in those.
                    OmegaTracker.trackHttpFail("poiinfo", true, poiInfoInfo.errno, null);
                }
                if (callback != null) {
                    callback.onSuccess(poiInfoInfo);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                // The callback runs before tracking, so if the caller's onFailure throws, this
                // failure is never recorded.
                OmegaTracker.trackHttpFail("poiinfo", false, -1, e);
            }
        });
    }

    @Override
    public void getStartInfo(StartInfoParam param, final ResultCallback<ReverseStationsInfo> callback) {
        // Like getPoiInfo, but the second map comes from getStartMap(context) instead of a
        // provider-type scene.
        rpcService.startInfo(param.toMap(context), param.getStartMap(context), new RpcService.Callback<ReverseStationsInfo>() {
            @Override
            public void onSuccess(ReverseStationsInfo info) {
                if (info != null) {
                    PoiParamConverter.setCountry(info.countryId, info.countryCode, info.result, info.recStartPoints, info.recDestination);
                    OmegaTracker.trackHttpFail("startinfo", true, info.errno, null);
                }
                if (callback != null) {
                    callback.onSuccess(info);
                }

            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("startinfo", false, -1, e);

            }
        });
    }

    @Override
    public void modifyOrderStart(StartModifyParam param, final ResultCallback<HttpResultBase> callback) {
        // Clears currentAddress on the caller's own param object before toMap reads it. The change
        // stays visible to the caller after the call returns.
        param.currentAddress = null;
        // userBody sends an empty map when the param has no user id, or a one-entry user_id map
        // otherwise.
        rpcService.orderStartSetModified(param.toMap(context), userBody(param.getUserId()), new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase infor) {
                if (callback != null) {
                    callback.onSuccess(infor);
                }

                if (infor != null) {
                    OmegaTracker.trackHttpFail("orderstartsetmodified", true, infor.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("orderstartsetmodified", false, -1, e);
            }
        });
    }

    /**
     * Recommendation request. When history sending is unsupported, the result goes through the
     * local PoiBaseLibDataManager before the callback fires. Because of that, the callback may arrive later
     * than the network response.
     */
    @Override
    public void getAddressSuggestions(final AddressParam param, final ResultCallback<RpcRecSug> callback) {
        // Fills in the last known location only when the caller left currentAddress null. The
        // filled value is written into the caller's param and stays there for later requests using
        // the same object.
        if (param.currentAddress == null) {
            param.currentAddress = PoiCommonUtil.getLastLocationInfo(context);
        }
        // Keys put after buildParamMap replace any entries with the same names that it produced,
        // so the values below win.
        final Map<String, Object> paramMap = AddressParam.buildParamMap(context, param);
        paramMap.put("urbo", param.city_id);
        paramMap.put("place_type", param.addressType);
        // passenger_id is added only when a user-info callback exists and returns a non-empty id.
        // Otherwise the key is absent, not sent empty.
        if (param.getUserInfoCallback != null) {
            String passengerId = param.getUserInfoCallback.getPassengerId();
            if (!TextUtils.isEmpty(passengerId)) {
                paramMap.put("passenger_id", passengerId);
            }
        }
        paramMap.put("departure_time", param.departure_time);
        paramMap.put("channel", SystemUtil.getChannelId());
        paramMap.put("call_from", param.callFrom);
        paramMap.put("request_scene", param.entrance);
        paramMap.put("api_version", "1.0.2");
        // The recommend endpoint takes a second map, and here it is a fresh empty HashMap.
        rpcService.recommend(paramMap, new HashMap<String, Object>(), new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onSuccess(final RpcRecSug sug) {
                if (sug != null) {
                    // The response rewrites the shared history-support flag from isSupportHistory
                    // == 1. The branch below reads that flag right after, so each response decides
                    // its own delivery path. For example, isSupportHistory 0 sends the list
                    // through PoiBaseLibDataManager.
                    PoiParamConverter.setCountry(sug.countryId, sug.countryCode, sug.rec_poi_list, sug.result);
                    HomeCompanyManager.getInstance(context).saveRecommend(sug, param.getUserId());
                    PoiCommonUtil.setSupportSendHistory(context, sug.isSupportHistory == 1);
                    OmegaTracker.trackHttpFail("recommend", true, sug.errno, null);
                }
                // In this branch the callback fires only from onResult. If PoiBaseLibDataManager never
                // calls back, the caller gets no result.
                if (sug != null && !PoiCommonUtil.isSupportSendHistory(context)) {
                    // The server's rec_poi_list, city id, address type and user id go to the local
                    // store. Whatever list it returns replaces rec_poi_list on the same response
                    // object before the caller gets it.
                    PoiBaseLibDataManager.getInstance().composeRecPoiList(sug.rec_poi_list, sug.city_id, param.addressType, param.getUserId(), new PoiBaseLibDataManager.RecPoiListCallback() {
                        @Override
                        public void onResult(ArrayList<RpcPoi> rec_poi_list) {
                            sug.rec_poi_list = rec_poi_list;
                            if (callback != null) {
                                callback.onSuccess(sug);
                            }
                            // The batch sync runs only for errno 0 and reads the history flag
                            // again at callback time, which may differ from the value that chose
                            // this branch.
                            if (sug != null && sug.errno == 0) {
                                PoiBaseLibDataManager.getInstance().checkBatchUpdateRecInfoSync(param, PoiCommonUtil.isSupportSendHistory(context));
                            }
                        }
                    });
                } else {
                    // This branch also covers a null response: the caller gets onSuccess(null),
                    // and the errno check and trackOmega are both skipped.
                    if (callback != null) {
                        callback.onSuccess(sug);
                    }
                    if (sug != null && sug.errno == 0) {
                        PoiBaseLibDataManager.getInstance().checkBatchUpdateRecInfoSync(param, PoiCommonUtil.isSupportSendHistory(context));
                    }
                    // Without a user-info callback the tracker receives the literal four-character
                    // text "null", not a Java null.
                    String phoneNum = "null";
                    if (param.getUserInfoCallback != null) {
                        phoneNum = param.getUserInfoCallback.getPhoneNum();
                    }
                    // trackOmega runs only in this branch. Results delivered through the onResult
                    // path above are never counted by it.
                    if (sug != null) {
                        // The last argument marks the request kind: 1 here and in the other
                        // recommend path, 2 in the text-search paths.
                        trackOmega(phoneNum, param.productid, sug.errno, 1);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("recommend", false, -1, e);
                String phoneNum = "null";
                if (param.getUserInfoCallback != null) {
                    phoneNum = param.getUserInfoCallback.getPhoneNum();
                }
                // The tracked code is derived from the IOException's cause, not the exception
                // itself. A null exception passes null to getNetworkErrorCode.
                trackOmega(phoneNum, param.productid, PoiCommonUtil.getNetworkErrorCode(e != null ? e.getCause() : null), 1);
            }
        });
    }

    @Override
    public void search(String query, com.sdk.poibase.ResultCallback<RpcRecSug> callback) {
        AddressParam param = new AddressParam();
        param.query = query;
        searchAddress(param, callback);
    }

    @Override
    public void searchAddress(final AddressParam param, final ResultCallback<RpcRecSug> callback) {
        if (param.currentAddress == null) {
            param.currentAddress = PoiCommonUtil.getLastLocationInfo(context);
        }
        final Map<String, Object> paramMap = AddressParam.buildParamMap(context, param);
        // urbo is sent only for city ids of 0 or more. The value -1 leaves the key out, and 0 is
        // still sent.
        if (param.city_id > -1) {
            paramMap.put("urbo", param.city_id);
        }
        paramMap.put("place_type", param.addressType);
        paramMap.put("query", param.query);
        paramMap.put("order_type", param.order_type);
        paramMap.put("assist", param.assist);
        paramMap.put("mansearch", param.mansearch);
        paramMap.put("is_no_cache", param.is_no_cache);
        paramMap.put("is_test", param.is_test);
        paramMap.put("channel", SystemUtil.getChannelId());
        paramMap.put("request_scene", param.entrance);
        // need_distance is added only when callerId equals "dolphin" exactly. The emptiness check
        // first keeps a null callerId from reaching equals.
        if (!TextUtils.isEmpty(param.callerId)) {
            if (param.callerId.equals("dolphin")) {
                paramMap.put("need_distance", 1);
            }
        }
        paramMap.put("api_version", "1.0.2");
        rpcService.textSearch(paramMap, new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug sug) {
                // Unlike the recommend path, text search does not save to HomeCompanyManager and
                // always calls back directly, with no local list composition. It does still update
                // the history-support flag.
                if (sug != null) {
                    PoiParamConverter.setCountry(sug.countryId, sug.countryCode, sug.rec_poi_list, sug.result);
                    PoiCommonUtil.setSupportSendHistory(context, sug.isSupportHistory == 1);
                    OmegaTracker.trackHttpFail("textsearch", true, sug.errno, null);
                }
                if (callback != null) {
                    callback.onSuccess(sug);
                }

                if (sug != null) {
                    String phoneNum = "null";
                    if (param.getUserInfoCallback != null) {
                        phoneNum = param.getUserInfoCallback.getPhoneNum();
                    }
                    // Request kind 2 marks text search for the network-state tracker. The phone
                    // number comes from the user-info callback when there is one.
                    trackOmega(phoneNum, param.productid, sug.errno, 2);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("textsearch", false, -1, e);
                String phoneNum = "null";
                if (param.getUserInfoCallback != null) {
                    phoneNum = param.getUserInfoCallback.getPhoneNum();
                }
                // Failures are tracked twice: once as an HTTP failure with errno -1, and once with
                // a code derived from the exception cause.
                trackOmega(phoneNum, param.productid, PoiCommonUtil.getNetworkErrorCode(e != null ? e.getCause() : null), 2);
            }
        });
    }

    @Override
    public void geocodePoi(AddressParam param, RpcPoi rpcInfo, final ResultCallback<RpcRecSug> callback) {
        // rpcInfo is dereferenced without a check, so it must be non-null. If its base_info is
        // null, the geocode request goes out without poi_id, displayname or address.
        param.currentAddress = null;
        Map<String, Object> paramMap = AddressParam.buildParamMap(context, param);
        if (rpcInfo.base_info != null) {
            paramMap.put("poi_id", rpcInfo.base_info.poi_id);
            paramMap.put("displayname", rpcInfo.base_info.displayname);
            paramMap.put("address", rpcInfo.base_info.address);
        }
        rpcService.geocode(paramMap, new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug sug) {
                if (sug != null) {
                    PoiParamConverter.setCountry(sug.countryId, sug.countryCode, sug.rec_poi_list, sug.result);
                    OmegaTracker.trackHttpFail("geocode", true, sug.errno, null);
                }
                if (callback != null) {
                    callback.onSuccess(sug);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("geocode", false, -1, e);
            }
        });
    }

    @Override
    public void getRecPoiOperation(AddressParam param, final ResultCallback<RpcRecOperation> callback) {
        param.currentAddress = null;
        Map<String, Object> paramMap = AddressParam.buildParamMap(context, param);
        rpcService.recPoiOperation(paramMap, new RpcService.Callback<RpcRecOperation>() {
            @Override
            public void onSuccess(RpcRecOperation recommendItem) {
                if (callback != null) {
                    callback.onSuccess(recommendItem);
                }
                if (recommendItem != null) {
                    OmegaTracker.trackHttpFail("recpoioperation", true, recommendItem.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("recpoioperation", false, -1, e);

            }
        });
    }

    @Override
    public void sendAddressHistory(AddressParam param, RpcPoiBaseInfo poi, final ResultCallback<HttpResultBase> callback) {
        // With a null param or the history flag off, this returns without calling the callback, so
        // callers cannot tell a skipped request from a slow one. poi and param.targetAddress are
        // dereferenced below and must be non-null.
        if (param == null || !PoiCommonUtil.isSupportSendHistory(context)) {
            PoiLogger.info(TAG, "sendHistory isSupportSendHistory  return");
            return;
        }
        param.currentAddress = null;
        Map<String, Object> paramMap = AddressParam.buildParamMap(context, param);
        paramMap.put("urbo", poi.city_id);

        // Each from_ key is sent only when that field of targetAddress is non-empty.
        // to_displayname and to_address are sent unconditionally, even when empty.
        if (!TextUtils.isEmpty(param.targetAddress.displayname)) {
            paramMap.put("from_displayname", param.targetAddress.displayname);
        }
        if (!TextUtils.isEmpty(param.targetAddress.address)) {
            paramMap.put("from_address", param.targetAddress.address);
        }
        paramMap.put("to_displayname", poi.displayname);
        paramMap.put("to_address", poi.address);
        paramMap.put("to_lat", poi.lat);
        paramMap.put("to_lng", poi.lng);
        if (param.getUserInfoCallback != null) {
            String passengerId = param.getUserInfoCallback.getPassengerId();
            if (!TextUtils.isEmpty(passengerId)) {
                paramMap.put("passenger_id", passengerId);
            }
        }
        paramMap.put("if_version", 1);
        if (!TextUtils.isEmpty(param.targetAddress.poi_id)) {
            paramMap.put("from_poiid", param.targetAddress.poi_id);
        }
        paramMap.put("to_poiid", poi.poi_id);
        paramMap.put("order_type", param.order_type);
        // The time the caller recorded as departure_time is sent as input_time.
        paramMap.put("input_time", param.departure_time);
        paramMap.put("srctag", poi.srctag);
        rpcService.sendAddressHistory(paramMap, new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    OmegaTracker.trackHttpFail("sendaddresshistory", true, httpResultBase.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("sendaddresshistory", false, -1, e);
            }
        });
    }

    @Override
    public void recordClickPoi2(AddressParam param, RpcPoiBaseInfo poi, final ResultCallback<HttpResultBase> callback) {
        // Unlike sendAddressHistory, this also checks poi for null. Any of the three conditions
        // returns without a callback.
        if (param == null || poi == null || !PoiCommonUtil.isSupportSendHistory(context)) {
            PoiLogger.info(TAG, "recordClickPoi2 isSupportSendHistory  return");
            return;
        }
        param.currentAddress = null;
        Map<String, Object> paramMap = AddressParam.buildParamMap(context, param);
        paramMap.put("place_type", param.addressType);
        paramMap.put("poi_displayname", poi.displayname);
        paramMap.put("poi_address", poi.address);
        paramMap.put("poi_id", poi.poi_id);
        paramMap.put("poi_lng", poi.lng);
        paramMap.put("poi_lat", poi.lat);
        paramMap.put("poi_urbo", poi.city_id);
        // click_time is the device clock in epoch milliseconds at the moment the map is built, not
        // when the user clicked.
        paramMap.put("click_time", System.currentTimeMillis());
        paramMap.put("srctag", poi.srctag);
        if (param.getUserInfoCallback != null) {
            String passengerId = param.getUserInfoCallback.getPassengerId();
            if (!TextUtils.isEmpty(passengerId)) {
                paramMap.put("passenger_id", passengerId);
            }
        }

        rpcService.recordClickPoi(paramMap, new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }
                if (httpResultBase != null) {
                    OmegaTracker.trackHttpFail("recordclickpoi", true, httpResultBase.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("recordclickpoi", false, -1, e);

            }
        });
    }

    @Override
    public void deleteAddressSuggestions(AddressParam info, final ResultCallback<RpcRecSug> callback) {
        // The request goes to the getHomeAndCompany endpoint with place_type fixed at 8 and
        // api_version 1.0.2. A non-null response is saved through HomeCompanyManager under info's
        // user id before the caller sees it.
        info.currentAddress = null;
        Map<String, Object> infoParams = AddressParam.buildParamMap(context, info);
        infoParams.put("place_type", 8);
        infoParams.put("api_version", "1.0.2");
        rpcService.getHomeAndCompany(infoParams, new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug sug) {
                if (sug != null) {
                    HomeCompanyManager.getInstance(context).saveRecommend(sug, info.getUserId());
                }
                if (callback != null) {
                    callback.onSuccess(sug);
                }
                if (sug != null) {
                    OmegaTracker.trackHttpFail("gethomeandcompany", true, sug.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("gethomeandcompany", false, -1, e);
            }
        });
    }

    @Override
    public void updatePoiSelection(final PoiSelectParam param, RpcPoi rpcInfo, final ResultCallback<AddCollection> callback) {
        // A missing poi or base_info returns with no request and no callback.
        if (rpcInfo == null || rpcInfo.base_info == null) {
            return;
        }
        param.currentAddress = null;
        Map<String, Object> paramMap = param.toMap(context);
        // The display name is sent twice, as displayname and as alias_name. common_type and
        // operation_type are fixed at 3 and 1.
        paramMap.put("displayname", rpcInfo.base_info.displayname);
        paramMap.put("alias_name", rpcInfo.base_info.displayname);
        paramMap.put("address", rpcInfo.base_info.address);
        paramMap.put("lng", rpcInfo.base_info.lng);
        paramMap.put("lat", rpcInfo.base_info.lat);
        paramMap.put("urbo", rpcInfo.base_info.city_id);
        paramMap.put("poi_id", rpcInfo.base_info.poi_id);
        paramMap.put("common_type", 3);
        paramMap.put("operation_type", 1);
        rpcService.updateCommon(paramMap, new RpcService.Callback<AddCollection>() {
            @Override
            public void onSuccess(AddCollection baseInfo) {
                if (callback != null) {
                    callback.onSuccess(baseInfo);
                }

                if (baseInfo != null) {
                    OmegaTracker.trackHttpFail("updateCommon", true, baseInfo.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("updateCommon", false, -1, e);
            }
        });
    }

    @Override
    public void deleteCommonAddress(PoiSelectParam info, boolean isRiderCommon, final ResultCallback<HttpResultBase> callback) {
        info.currentAddress = null;
        Map<String, Object> infoParams = info.toMap(context);
        // The rider-common flag forces common_type 3, the same value updatePoiSelection sends.
        // Otherwise the code comes from PoiParamConverter.getAddressTypeCode on this param.
        infoParams.put("common_type", isRiderCommon ? 3 : PoiParamConverter.getAddressTypeCode(info));
        infoParams.put("primary_id", info.primaryId);
        rpcService.deleteCommon(infoParams, new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
                if (result != null) {
                    OmegaTracker.trackHttpFail("deleteCommon", true, result.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("deleteCommon", false, -1, e);
            }
        });
    }

    @Override
    public void reverseGeoTop(ReverseParam param, RpcService.Callback<ReverseGeoTopResult> callback) {
        // This map is built field by field instead of through a param's toMap. The caller's
        // RpcService.Callback goes straight to the service, so no OmegaTracker call, null-callback
        // guard or setCountry step applies here.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("api_version", "1.0.1");
        paramMap.put("if_version", 1);
        paramMap.put("productid", param.productid);
        paramMap.put("datatype", param.isPassenger);
        paramMap.put("maptype", param.mapType);
        paramMap.put("from_lng", param.reverseLng);
        paramMap.put("from_lat", param.reverseLat);
        paramMap.put("plng", param.userLng);
        paramMap.put("plat", param.userLat);
        // The three boolean flags are sent as 1 for true and 0 for false.
        paramMap.put("is_history", toInt(param.isHistory));
        paramMap.put("is_filter_recom", toInt(param.isFilterRecom));
        paramMap.put("is_fence", toInt(param.isFence));
        paramMap.put("passengerid", param.passengerId);

        // user_id falls back to passengerId when userId is empty or null, so both keys can carry
        // the same value.
        if (!TextUtils.isEmpty(param.userId)) {
            paramMap.put("user_id", param.userId);
        } else {
            paramMap.put("user_id", param.passengerId);
        }

        paramMap.put("strategy", param.strategy);
        paramMap.put("sdkmaptype", param.mapSdkType);

        // This key is set only when a context exists, and the collector is given the application
        // context, not the stored context itself.
        if (context != null) {
            paramMap.put("appversion", com.didichuxing.security.safecollector.hundredthirtysixrcluprusf.hundredthirtysixsocvf(context.getApplicationContext()));
        }
        paramMap.put("channel", SystemUtil.getChannelId());
        // The acckey value is looked up by product id through AccKeyUtil.
        paramMap.put("acckey", com.didi.sdk.util.AccKeyUtil.getAccKey(param.productid));
        paramMap.put("loc_accuracy", param.accuracy);
        paramMap.put("loc_provider", param.provider);
        paramMap.put("datatype", "1");
        paramMap.put("model", SystemUtil.getModel());
        paramMap.put("passenger_type", param.passengerType);
        // maplevel is sent only when non-empty. TextUtils.isEmpty already treats null as empty, so
        // the null test adds no other case.
        if (param.maplevel != null && !TextUtils.isEmpty(param.maplevel)) {
            paramMap.put("maplevel", param.maplevel);
        }
        // An empty or null callerId is replaced by "map_default", so caller_id is always present.
        if (!TextUtils.isEmpty(param.callerId)) {
            paramMap.put("caller_id", param.callerId);
        } else {
            paramMap.put("caller_id", "map_default");
        }

        if (!TextUtils.isEmpty(param.extendParam)) {
            paramMap.put("extend_param", param.extendParam);
        }

        // A new service proxy is created on every call against its own fixed base URL, separate
        // from ServerConfig.BASE_URL used by the shared proxies.
        createService(ReverseGeoTopService.class, "https://poi-service.example/poiservice").reverseGeoTop(paramMap, callback);
    }

    @Override
    public void reverseGeo(ReverseGeoParam info, final ResultCallback<ReverseGeoResult> callback) {
        // The map comes from the static ReverseGeoParam.toMap, and info is not modified, unlike
        // the methods that clear or fill currentAddress.
        Map<String, Object> infoParams = ReverseGeoParam.toMap(context, info);
        rpcService.reverseGeo(infoParams, new RpcService.Callback<ReverseGeoResult>() {
            @Override
            public void onSuccess(ReverseGeoResult result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }

                if (result != null) {
                    OmegaTracker.trackHttpFail("reversegeo", true, result.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("reversegeo", false, -1, e);
            }
        });
    }

    @Override
    public void getRecPoiOperation(PoiSelectParam param, final ResultCallback<RpcRecOperation> callback) {
        Map<String, Object> paramMap = param.toMap(context);
        rpcService.recPoiOperation(paramMap, new RpcService.Callback<RpcRecOperation>() {
            @Override
            public void onSuccess(RpcRecOperation recommendItem) {
                if (callback != null) {
                    callback.onSuccess(recommendItem);
                }

                if (recommendItem != null) {
                    OmegaTracker.trackHttpFail("recpoioperation", true, recommendItem.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("recpoioperation", false, -1, e);
            }
        });
    }

    @Override
    public void saveAddressPoi(AddressParam addressParam, RpcPoi poi, ResultCallback<HttpResultBase> callback) {
        // Null or invalid POIs are dropped with no request and no callback. A valid one has its
        // base_info sent through sendAddressHistory, which may still return early when the history
        // flag is off.
        if (poi != null && poi.isValid()) {
            sendAddressHistory(addressParam, poi.base_info, callback);
        }
    }

    @Override
    public void recordAddressPoi(AddressParam addressParam, RpcPoi rpcInfo, ResultCallback<HttpResultBase> callback) {
        if (rpcInfo != null && rpcInfo.isValid()) {
            // The local insert happens first and whatever the history flag says, so a click is
            // kept locally even when recordClickPoi2 then skips the network call. addressParam is
            // dereferenced here and must be non-null, even though recordClickPoi2 checks it.
            PoiBaseLibDataManager.getInstance().insertSingleBasePoiForRec(rpcInfo, rpcInfo.base_info.city_id, addressParam.addressType, addressParam.getUserId(), "car_hailing");
            recordClickPoi2(addressParam, rpcInfo.base_info, callback);
        }
    }

    @Override
    public void savePoiSelection(PoiSelectParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback) {
        if (poi != null && poi.isValid()) {
            // Same gate as saveAddressPoi, routed to sendPoiHistory for PoiSelectParam callers.
            sendPoiHistory(param, poi.base_info, callback);
        }
    }

    @Override
    public void recordPoiSelection(PoiSelectParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback) {
        if (poi != null && poi.isValid()) {
            // Mirrors recordAddressPoi: insert into the local store under the "car_hailing" tag,
            // then try the network click record.
            PoiBaseLibDataManager.getInstance().insertSingleBasePoiForRec(poi, poi.base_info.city_id, param.addressType, param.getUserId(), "car_hailing");
            recordClickPoi(param, poi.base_info, callback);
        }
    }

    @Override
    public void sendPoiHistory(PoiSelectParam param, RpcPoiBaseInfo poi, final ResultCallback<HttpResultBase> callback) {
        // Returns without a callback when param is null or history sending is off. poi is
        // dereferenced below without a check.
        if (param == null || !PoiCommonUtil.isSupportSendHistory(context)) {
            PoiLogger.info(TAG, "sendHistory isSupportSendHistory return");
            return;
        }
        param.currentAddress = null;
        Map<String, Object> paramMap = param.toMap(context);
        paramMap.put("urbo", poi.city_id);
        // The three from_ keys are sent together and only when startPoiAddressPair exists and
        // reports itself valid. Otherwise the request carries just the destination.
        if (param.startPoiAddressPair != null && param.startPoiAddressPair.isValid()) {
            paramMap.put("from_displayname", param.startPoiAddressPair.rpcPoi.base_info.displayname);
            paramMap.put("from_address", param.startPoiAddressPair.rpcPoi.base_info.address);
            paramMap.put("from_poiid", param.startPoiAddressPair.rpcPoi.base_info.poi_id);
        }
        paramMap.put("to_displayname", poi.displayname);
        paramMap.put("to_address", poi.address);
        paramMap.put("to_lat", poi.lat);
        paramMap.put("to_lng", poi.lng);
        if (param.getUserInfoCallback != null) {
            String passengerId = param.getUserInfoCallback.getPassengerId();
            if (!TextUtils.isEmpty(passengerId)) {
                paramMap.put("passenger_id", passengerId);
            }
        }
        paramMap.put("if_version", 1);
        paramMap.put("to_poiid", poi.poi_id);
        paramMap.put("order_type", param.order_type);
        paramMap.put("input_time", param.departure_time);
        paramMap.put("srctag", poi.srctag);
        // It posts to the same sendAddressHistory endpoint and reports under the same tracking
        // name as the AddressParam version.
        rpcService.sendAddressHistory(paramMap, new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }

                if (httpResultBase != null) {
                    OmegaTracker.trackHttpFail("sendaddresshistory", true, httpResultBase.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("sendaddresshistory", false, -1, e);

            }
        });
    }

    @Override
    public void recordClickPoi(PoiSelectParam param, RpcPoiBaseInfo poi, final ResultCallback<HttpResultBase> callback) {
        // Same guard as recordClickPoi2, but currentAddress is not cleared before toMap, so
        // whatever the caller set is used.
        if (param == null || poi == null || !PoiCommonUtil.isSupportSendHistory(context)) {
            PoiLogger.info(TAG, "recordClickPoi isSupportSendHistory return");
            return;
        }
        Map<String, Object> paramMap = param.toMap(context);
        paramMap.put("poi_urbo", poi.city_id);
        paramMap.put("place_type", param.addressType);
        if (param.getUserInfoCallback != null) {
            String passengerId = param.getUserInfoCallback.getPassengerId();
            if (!TextUtils.isEmpty(passengerId)) {
                paramMap.put("passenger_id", passengerId);
            }
        }
        paramMap.put("click_time", System.currentTimeMillis());
        paramMap.put("poi_displayname", poi.displayname);
        paramMap.put("poi_address", poi.address);
        paramMap.put("poi_id", poi.poi_id);
        paramMap.put("poi_lng", poi.lng);
        paramMap.put("poi_lat", poi.lat);
        paramMap.put("srctag", poi.srctag);
        rpcService.recordClickPoi(paramMap, new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase httpResultBase) {
                if (callback != null) {
                    callback.onSuccess(httpResultBase);
                }

                if (httpResultBase != null) {
                    OmegaTracker.trackHttpFail("recordclickpoi", true, httpResultBase.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("recordclickpoi", false, -1, e);
            }
        });
    }

    @Override
    public void removePoiSuggestions(final PoiSelectParam param, final ResultCallback<RpcRecSug> callback) {
        // The request goes to the recommend endpoint despite the method name. A missing
        // currentAddress is filled from the last location and written back into the caller's
        // param.
        if (param.currentAddress == null) {
            param.currentAddress = PoiCommonUtil.getLastLocationInfo(context);
        }
        Map<String, Object> paramMap = param.toMap(context);
        paramMap.put("urbo", param.city_id);
        paramMap.put("place_type", param.addressType);
        if (param.getUserInfoCallback != null) {
            String passengerId = param.getUserInfoCallback.getPassengerId();
            if (!TextUtils.isEmpty(passengerId)) {
                paramMap.put("passenger_id", passengerId);
                // The passenger id is sent under both passenger_id and user_id, and only when it
                // is non-empty.
                paramMap.put("user_id", passengerId);
            }
        }
        paramMap.put("departure_time", param.departure_time);
        paramMap.put("channel", SystemUtil.getChannelId());
        // request_page_num is sent only for positive values, so 0 or a negative page leaves it out
        // and the server's default applies.
        if (param.requestPageNum > 0) {
            paramMap.put("request_page_num", param.requestPageNum);
        }
        paramMap.put("sub_app_version_60", "v1");
        paramMap.put("sub_app_version", "app_version_6_0");
        paramMap.put("api_version", "1.0.2");
        rpcService.recommend(paramMap, new HashMap<String, Object>(), new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onSuccess(final RpcRecSug sug) {
                if (sug != null) {
                    PoiParamConverter.setCountry(sug.countryId, sug.countryCode, sug.rec_poi_list, sug.result);
                    // Same branching as getAddressSuggestions: the flag written from this response
                    // decides whether the list goes through PoiBaseLibDataManager before the
                    // callback fires.
                    PoiCommonUtil.setSupportSendHistory(context, sug.isSupportHistory == 1);
                    HomeCompanyManager.getInstance(context).saveRecommend(sug, param.getUserId());
                    OmegaTracker.trackHttpFail("recommend", true, sug.errno, null);
                }
                if (sug != null && !PoiCommonUtil.isSupportSendHistory(context)) {
                    PoiBaseLibDataManager.getInstance().composeRecPoiList(sug.rec_poi_list, sug.city_id, param.addressType, param.getUserId(), new PoiBaseLibDataManager.RecPoiListCallback() {
                        @Override
                        public void onResult(ArrayList<RpcPoi> rec_poi_list) {
                            // The composed list replaces the server list on the same response
                            // object, and the callback fires only from here. If the store never
                            // calls back, neither does this method.
                            sug.rec_poi_list = rec_poi_list;
                            if (callback != null) {
                                callback.onSuccess(sug);
                            }
                            if (sug != null && sug.errno == 0) {
                                PoiBaseLibDataManager.getInstance().checkBatchUpdateRecInfoSync(param, PoiCommonUtil.isSupportSendHistory(context));
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onSuccess(sug);
                    }
                    if (sug != null && sug.errno == 0) {
                        PoiBaseLibDataManager.getInstance().checkBatchUpdateRecInfoSync(param, PoiCommonUtil.isSupportSendHistory(context));
                    }

                    if (sug != null) {
                        // Here the phone number is read from param.phoneNum directly rather than
                        // through a user-info callback, so no "null" placeholder is substituted.
                        trackOmega(param.phoneNum, param.productid, sug.errno, 1);
                    }
                }

            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("recommend", false, -1, e);
                // Failure tracking uses request kind 1 and the error code derived from the
                // exception's cause.
                trackOmega(param.phoneNum, param.productid, PoiCommonUtil.getNetworkErrorCode(e != null ? e.getCause() : null), 1);
            }
        });
    }

    @Override
    public void updatePoiSuggestions(final PoiSelectParam param, final ResultCallback<RpcRecSug> callback) {
        if (param.currentAddress == null) {
            param.currentAddress = PoiCommonUtil.getLastLocationInfo(context);
        }
        final Map<String, Object> paramMap = param.toMap(context);
        paramMap.put("urbo", param.city_id);
        paramMap.put("place_type", param.addressType);
        paramMap.put("query", param.query);
        paramMap.put("order_type", param.order_type);
        paramMap.put("assist", param.assist);
        paramMap.put("mansearch", param.mansearch);
        paramMap.put("is_no_cache", param.is_no_cache);
        paramMap.put("is_test", param.is_test);
        paramMap.put("channel", SystemUtil.getChannelId());
        // The caller's text-search session id goes in under its own key, so the server can tie
        // together requests from one search session.
        paramMap.put("didi_textsearch_sessionid", param.textSearchSessionID);

        if (param.requestPageNum > 0) {
            paramMap.put("request_page_num", param.requestPageNum);
        }
        paramMap.put("sub_app_version_60", "v1");
        paramMap.put("sub_app_version", "app_version_6_0");
        paramMap.put("api_version", "1.0.2");
        // Country fields and the history flag are updated before the callback, and the
        // network-state tracker records request kind 2 afterwards.
        rpcService.textSearch(paramMap, new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug sug) {
                if (sug != null) {
                    PoiParamConverter.setCountry(sug.countryId, sug.countryCode, sug.rec_poi_list, sug.result);
                    PoiCommonUtil.setSupportSendHistory(context, sug.isSupportHistory == 1);
                    OmegaTracker.trackHttpFail("textsearch", true, sug.errno, null);
                }
                if (callback != null) {
                    callback.onSuccess(sug);
                }
                if (sug != null) {
                    trackOmega(param.phoneNum, param.productid, sug.errno, 2);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("textsearch", false, -1, e);
                trackOmega(param.phoneNum, param.productid, PoiCommonUtil.getNetworkErrorCode(e != null ? e.getCause() : null), 2);
            }
        });
    }

    @Override
    public void removePoiSelection(PoiSelectParam param, RpcPoi rpcInfo, ResultCallback<RpcRecSug> callback) {

        // Despite its name this sends a geocode request, the same as geocodePoi. rpcInfo must be
        // non-null. Without base_info the three POI keys are left out.
        param.currentAddress = null;
        Map<String, Object> paramMap = param.toMap(context);
        if (rpcInfo.base_info != null) {
            paramMap.put("poi_id", rpcInfo.base_info.poi_id);
            paramMap.put("displayname", rpcInfo.base_info.displayname);
            paramMap.put("address", rpcInfo.base_info.address);
        }
        rpcService.geocode(paramMap, new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug sug) {
                if (sug != null) {
                    PoiParamConverter.setCountry(sug.countryId, sug.countryCode, sug.rec_poi_list, sug.result);
                    OmegaTracker.trackHttpFail("geocode", true, sug.errno, null);
                }
                if (callback != null) {
                    callback.onSuccess(sug);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("geocode", false, -1, e);
            }
        });
    }

    @Override
    public void getGuideInfo(GuideInfoParam param, final ResultCallback<PoiGuideInfo> callback) {
        // The callback is built before the block check. When guideInfoBlocked is true it is never
        // passed to the service, so the caller gets neither onSuccess nor onFailure.
        final RpcService.Callback<PoiGuideInfo> rpcCallback = new RpcService.Callback<PoiGuideInfo>() {
            @Override
            public void onSuccess(PoiGuideInfo info) {
                if (callback != null) {
                    callback.onSuccess(info);
                }
                if (info != null) {
                    OmegaTracker.trackHttpFail("getguideinfo", true, info.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("getguideinfo", false, -1, e);
            }
        };
        if (!guideInfoBlocked) {
            rpcService.getGuideInfo(param.getMap(), param.getExtraMap(), rpcCallback);
        }
    }

    @Override
    public void searchPoi(PoiSelectParam param, final ResultCallback<RpcRecSug> callback) {
        // Asks getHomeAndCompany with the caller's placeType and isNeedCommon, and saves any
        // non-null response through HomeCompanyManager before the callback fires.
        param.currentAddress = null;
        Map<String, Object> paramMap = param.toMap(context);
        paramMap.put("place_type", param.placeType);
        paramMap.put("is_need_common", param.isNeedCommon);
        paramMap.put("api_version", "1.0.2");
        rpcService.getHomeAndCompany(paramMap, new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug sug) {
                if (sug != null) {
                    HomeCompanyManager.getInstance(context).saveRecommend(sug, param.getUserId());
                }
                if (callback != null) {
                    callback.onSuccess(sug);
                }
                if (sug != null) {
                    OmegaTracker.trackHttpFail("gethomeandcompany", true, sug.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("gethomeandcompany", false, -1, e);
            }
        });
    }

    @Override
    public void getDestinationPoint(DestinationPointParam param, final ResultCallback<DestinationPointInfo> callback) {
        // A missing currentAddress is filled from the last known location and stays on the
        // caller's param. The user id goes in a separate body map.
        if (param.currentAddress == null) {
            param.currentAddress = PoiCommonUtil.getLastLocationInfo(context);
        }
        rpcService.endInfo(param.toMap(context), userBody(param.getUserId()), new RpcService.Callback<DestinationPointInfo>() {
            @Override
            public void onSuccess(DestinationPointInfo baseInfo) {
                if (callback != null) {
                    callback.onSuccess(baseInfo);
                }

                if (baseInfo != null) {
                    OmegaTracker.trackHttpFail("endinfo", true, baseInfo.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }

                OmegaTracker.trackHttpFail("endinfo", false, -1, e);
            }
        });
    }

    @Override
    public void getParkLine(ParkLineParam param, final ResultCallback<ParkLineInfo> callback) {
        // Same pattern as getDestinationPoint: location filled if missing, query map plus
        // userBody, tracked under its own endpoint name.
        if (param.currentAddress == null) {
            param.currentAddress = PoiCommonUtil.getLastLocationInfo(context);
        }
        rpcService.getParkLine(param.toMap(context), userBody(param.getUserId()), new RpcService.Callback<ParkLineInfo>() {
            @Override
            public void onSuccess(ParkLineInfo baseInfo) {
                if (callback != null) {
                    callback.onSuccess(baseInfo);
                }

                if (baseInfo != null) {
                    OmegaTracker.trackHttpFail("getparkline", true, baseInfo.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }

                OmegaTracker.trackHttpFail("getparkline", false, -1, e);
            }
        });
    }

    @Override
    public void getSceneInfo(SceneInfoParam param, final ResultCallback<SceneDataInfo> callback) {
        // currentAddress is neither cleared nor filled here, so the map reflects whatever the
        // caller set.
        Map<String, Object> paramMap = param.toMap(context);
        rpcService.getSceneInfo(paramMap, userBody(param.getUserId()), new RpcService.Callback<SceneDataInfo>() {
            @Override
            public void onSuccess(SceneDataInfo result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
                if (result != null) {
                    OmegaTracker.trackHttpFail("getsceneinfo", true, result.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("getsceneinfo", false, -1, e);
            }
        });
    }

    @Override
    public void getPickupAdditionInfo(PickupAdditionParam param, final ResultCallback<PickupAdditionInfo> callback) {
        // Params are passed as they are, with the user id carried in the second map built by
        // userBody.
        rpcService.getPickupAdditionInfo(param.toMap(context), userBody(param.getUserId()), new RpcService.Callback<PickupAdditionInfo>() {
            @Override
            public void onSuccess(PickupAdditionInfo baseInfo) {
                if (callback != null) {
                    callback.onSuccess(baseInfo);
                }
                if (baseInfo != null) {
                    OmegaTracker.trackHttpFail("getpickupadditioninfo", true, baseInfo.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("getpickupadditioninfo", false, -1, e);
            }
        });
    }

    @Override
    public void deletePoiSelection(PoiSelectParam info, RpcPoi poi, final ResultCallback<HttpResultBase> callback) {
        // Every POI field is copied from poi.base_info, so poi and its base_info must both be
        // non-null.
        PoiDeleteParam param = new PoiDeleteParam();
        param.cityId = poi.base_info.city_id;
        param.displayName = poi.base_info.displayname;
        param.address = poi.base_info.address;
        param.lat = poi.base_info.lat;
        param.lng = poi.base_info.lng;
        param.poiId = poi.base_info.poi_id;
        param.placeType = info.addressType;
        param.srcTag = poi.base_info.srctag;
        // Without a user-info callback, passengerId, token and userId stay unset. When present,
        // userId is filled from the passenger id, not from a separate user id.
        if (info.getUserInfoCallback != null) {
            param.passengerId = info.getUserInfoCallback.getPassengerId();
            param.token = info.getUserInfoCallback.getToken();
            param.userId = info.getUserInfoCallback.getPassengerId();
        }
        param.productid = info.productid;
        param.accKey = info.accKey;
        param.mapType = info.mapType;
        param.coordinateType = info.coordinateType;
        param.requesterType = info.requesterType;
        param.callerId = info.callerId;
        param.passengerType = info.passengerType;
        param.lang = info.lang;
        // The local recommendation entry is removed first, whatever the history flag says, keyed
        // by the userId set above, which may be unset.
        PoiBaseLibDataManager.getInstance().deleteRecPoiByKey(poi.base_info, param.userId, info.addressType, "car_hailing");
        // With history sending off, only placeType 1 still reaches the server. For example, flag
        // off and placeType 2 gives a local delete and onSuccess with a new empty HttpResultBase.
        // Flag off and placeType 1 deletes locally and sends the network request.
        if (!PoiCommonUtil.isSupportSendHistory(context) && param.placeType != 1) {
            if (callback != null) {
                callback.onSuccess(new HttpResultBase());
            }
            return;
        }
        // The delete goes through the timeout variant of the endpoint, and its result is tracked
        // under poidelete.
        rpcService.deletePoiWithTimeout(param.toMap(context), new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
                if (result != null) {
                    OmegaTracker.trackHttpFail("poidelete", true, result.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("poidelete", false, -1, e);
            }
        });
    }

    @Override
    public void deleteAddressPoi(AddressParam info, RpcPoi poi, final ResultCallback<HttpResultBase> callback) {
        // Same as deletePoiSelection, except AddressParam supplies coordinate_type and
        // requester_type under its own field names.
        PoiDeleteParam param = new PoiDeleteParam();
        param.cityId = poi.base_info.city_id;
        param.displayName = poi.base_info.displayname;
        param.address = poi.base_info.address;
        param.lat = poi.base_info.lat;
        param.lng = poi.base_info.lng;
        param.poiId = poi.base_info.poi_id;
        param.placeType = info.addressType;
        param.srcTag = poi.base_info.srctag;
        if (info.getUserInfoCallback != null) {
            param.passengerId = info.getUserInfoCallback.getPassengerId();
            param.token = info.getUserInfoCallback.getToken();
            param.userId = info.getUserInfoCallback.getPassengerId();
        }
        param.productid = info.productid;
        param.accKey = info.accKey;
        param.mapType = info.mapType;
        param.coordinateType = info.coordinate_type;
        param.requesterType = info.requester_type;
        param.callerId = info.callerId;
        param.passengerType = info.passengerType;
        param.lang = info.lang;
        PoiBaseLibDataManager.getInstance().deleteRecPoiByKey(poi.base_info, param.userId, info.addressType, "car_hailing");
        // Same rule as deletePoiSelection: with the flag off, only placeType 1 reaches the
        // network, and other types get a synthetic empty success.
        if (!PoiCommonUtil.isSupportSendHistory(context) && param.placeType != 1) {
            if (callback != null) {
                callback.onSuccess(new HttpResultBase());
            }
            return;
        }
        rpcService.deletePoiWithTimeout(param.toMap(context), new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
                if (result != null) {
                    OmegaTracker.trackHttpFail("poidelete", true, result.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("poidelete", false, -1, e);
            }
        });
    }

    @Override
    public void batchUpdate(BatchUpdateParam param, final ResultCallback<HttpResultBase> callback) {
        // A null param returns with no request and no callback. This method and guessDestSwitch
        // report nothing to OmegaTracker.
        if (param == null) {
            return;
        }
        final RpcService.Callback<HttpResultBase> rpcCallback = new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        };
        Map<String, Object> paramMap = param.toMap(context);
        // lang is filled from param.lang only when toMap gave no value for it, which includes a
        // key present with a null value. If param.lang is null too, null is stored.
        if (paramMap.get("lang") == null) {
            paramMap.put("lang", param.lang);
        }
        paramMap.put("api_version", "1.0.2");
        rpcService.batchUpdateHcInfo(paramMap, userBody(param.getUserId()), rpcCallback);
    }

    @Override
    public void guessDestSwitch(GuessDestSwitchParam param, final ResultCallback<GuessDestSwitchInfo> callback) {
        // A null param returns silently. Otherwise the request is the param's toMap as it is, with
        // no extra keys and no tracking.
        if (param == null) {
            return;
        }
        final RpcService.Callback<GuessDestSwitchInfo> rpcCallback = new RpcService.Callback<GuessDestSwitchInfo>() {
            @Override
            public void onSuccess(GuessDestSwitchInfo result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        };
        rpcService.guessDestSwitch(param.toMap(context), rpcCallback);
    }

    @Override
    public void getAirportList(AirportParam param, final ResultCallback<AirportList> callback) {
        // This param's toMap takes no context, so nothing context-based is added. The request goes
        // through stationService, not rpcService.
        Map<String, Object> paramMap = param.toMap();
        stationService.getAirportList(paramMap, new RpcService.Callback<AirportList>() {
            @Override
            public void onSuccess(AirportList result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }

                if (result != null) {
                    OmegaTracker.trackHttpFail("getairport", true, result.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("getairport", false, -1, e);
            }
        });
    }

    @Override
    public void getPoiSelectSuggestions(PoiSelectParam param, final ResultCallback<RpcRecSug> callback) {
        // It clears currentAddress and queries getHomeAndCompany like searchPoi, but adds
        // select_time and request_scene. Unlike searchPoi, it does not save the result through
        // HomeCompanyManager or track it.
        param.currentAddress = null;
        Map<String, Object> paramMap = param.toMap(context);
        paramMap.put("place_type", param.placeType);
        paramMap.put("is_need_common", param.isNeedCommon);
        paramMap.put("select_time", param.selectTime);
        paramMap.put("request_scene", param.requestScene);
        paramMap.put("api_version", "1.0.2");
        rpcService.getHomeAndCompany(paramMap, new RpcService.Callback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug sug) {
                if (callback != null) {
                    callback.onSuccess(sug);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    private void trackOmega(String phoneNum, int requestFrom, int errNo, int requestType) {
        // requestType is 1 for recommend calls and 2 for text-search calls at every call site
        // here. requestFrom receives the param's productid.
        OmegaTracker.trackNetworkInterfaceState(phoneNum, requestFrom, errNo, requestType);
    }

    private int toInt(boolean b) {
        // Converts request flags to the 1 or 0 form the reverseGeoTop map sends.
        return b ? 1 : 0;
    }

    /** The body that names the user a request is for. */
    private static Map<String, Object> userBody(String userId) {
        // An empty or null id gives a new mutable empty HashMap. Any other id gives an immutable
        // one-entry map, for example "u1" becomes {user_id=u1}, so callers must not add keys to
        // the result.
        return TextUtils.isEmpty(userId) ? new HashMap<String, Object>()
                : Collections.<String, Object>singletonMap("user_id", userId);
    }

    @Override
    public void getCommuteInfo(CommuteParam param, final ResultCallback<CommuteResult> callback) {
        // Sends the static CommuteParam.toMap result through stationService, with the usual
        // callback-then-track order under getCommuteInfo.
        final RpcService.Callback<CommuteResult> rpcCallback = new RpcService.Callback<CommuteResult>() {
            @Override
            public void onSuccess(CommuteResult results) {
                if (callback != null) {
                    callback.onSuccess(results);
                }
                if (results != null) {
                    OmegaTracker.trackHttpFail("getCommuteInfo", true, results.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("getCommuteInfo", false, -1, e);
            }
        };
        stationService.getCommuteInfo(CommuteParam.toMap(context, param), rpcCallback);
    }

    @Override
    public void updateCommuteInfo(CommuteParam param, final ResultCallback<CommuteResult> callback) {
        // Identical in shape to getCommuteInfo, differing only in the stationService method called
        // and the tracking name.
        final RpcService.Callback<CommuteResult> rpcCallback = new RpcService.Callback<CommuteResult>() {
            @Override
            public void onSuccess(CommuteResult results) {
                if (callback != null) {
                    callback.onSuccess(results);
                }
                if (results != null) {
                    OmegaTracker.trackHttpFail("updateCommuteInfo", true, results.errno, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                OmegaTracker.trackHttpFail("updateCommuteInfo", false, -1, e);
            }
        };
        stationService.updateCommuteInfo(CommuteParam.toMap(context, param), rpcCallback);
    }
}
