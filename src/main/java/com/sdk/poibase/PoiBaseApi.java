package com.sdk.poibase;

import com.didichuxing.foundation.rpc.RpcService;
import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.homecompany.param.GuessDestSwitchParam;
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
import com.sdk.poibase.model.reversegeotop.ReverseParam;
import com.sdk.poibase.model.scene.SceneDataInfo;
import com.sdk.poibase.model.scene.SceneInfoParam;
import com.sdk.poibase.model.station.AirportList;
import com.sdk.poibase.model.station.AirportParam;

/**
 * The POI requests: search, recommendations, reverse geocoding, home and company, history and the
 * station, scene and commute lookups. Each answer (or failure) goes to the callback passed last.
 */
public interface PoiBaseApi {
    void getPoiInfo(PoiInfoParam param, ResultCallback<ReverseStationsInfo> callback);
    void getPoiInfo(PoiInfoParam param, String providerType, ResultCallback<ReverseStationsInfo> callback);
    void getStartInfo(StartInfoParam param, ResultCallback<ReverseStationsInfo> callback);
    void modifyOrderStart(StartModifyParam param, ResultCallback<HttpResultBase> callback);
    void getAddressSuggestions(AddressParam param, ResultCallback<RpcRecSug> callback);
    void searchAddress(AddressParam param, ResultCallback<RpcRecSug> callback);
    void geocodePoi(AddressParam param, RpcPoi rpcInfo, ResultCallback<RpcRecSug> callback);
    void getRecPoiOperation(AddressParam param, ResultCallback<RpcRecOperation> callback);
    void sendAddressHistory(AddressParam param, RpcPoiBaseInfo poi, ResultCallback<HttpResultBase> callback);
    void recordClickPoi2(AddressParam param, RpcPoiBaseInfo poi, ResultCallback<HttpResultBase> callback);
    void deleteAddressSuggestions(AddressParam info, ResultCallback<RpcRecSug> callback);
    void updatePoiSelection(PoiSelectParam param, RpcPoi rpcInfo, ResultCallback<AddCollection> callback);
    void deleteCommonAddress(PoiSelectParam info, boolean isRiderCommon, ResultCallback<HttpResultBase> callback);
    void reverseGeoTop(ReverseParam param, RpcService.Callback<ReverseGeoTopResult> callback);
    void reverseGeo(ReverseGeoParam info, ResultCallback<ReverseGeoResult> callback);
    void getRecPoiOperation(PoiSelectParam param, ResultCallback<RpcRecOperation> callback);
    void saveAddressPoi(AddressParam addressParam, RpcPoi poi, ResultCallback<HttpResultBase> callback);
    void recordAddressPoi(AddressParam addressParam, RpcPoi rpcInfo, ResultCallback<HttpResultBase> callback);
    void savePoiSelection(PoiSelectParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback);
    void recordPoiSelection(PoiSelectParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback);
    void sendPoiHistory(PoiSelectParam param, RpcPoiBaseInfo poi, ResultCallback<HttpResultBase> callback);
    void recordClickPoi(PoiSelectParam param, RpcPoiBaseInfo poi, ResultCallback<HttpResultBase> callback);
    void removePoiSuggestions(PoiSelectParam param, ResultCallback<RpcRecSug> callback);
    void updatePoiSuggestions(PoiSelectParam param, ResultCallback<RpcRecSug> callback);
    void removePoiSelection(PoiSelectParam param, RpcPoi rpcInfo, ResultCallback<RpcRecSug> callback);
    void getGuideInfo(GuideInfoParam param, ResultCallback<PoiGuideInfo> callback);
    void searchPoi(PoiSelectParam param, ResultCallback<RpcRecSug> callback);
    void getDestinationPoint(DestinationPointParam param, ResultCallback<DestinationPointInfo> callback);
    void getParkLine(ParkLineParam param, ResultCallback<ParkLineInfo> callback);
    void getSceneInfo(SceneInfoParam param, ResultCallback<SceneDataInfo> callback);
    void getPickupAdditionInfo(PickupAdditionParam param, ResultCallback<PickupAdditionInfo> callback);
    void deletePoiSelection(PoiSelectParam info, RpcPoi poi, ResultCallback<HttpResultBase> callback);
    void deleteAddressPoi(AddressParam info, RpcPoi poi, ResultCallback<HttpResultBase> callback);
    void batchUpdate(BatchUpdateParam param, ResultCallback<HttpResultBase> callback);
    void guessDestSwitch(GuessDestSwitchParam param, ResultCallback<GuessDestSwitchInfo> callback);
    void getAirportList(AirportParam param, ResultCallback<AirportList> callback);
    void getPoiSelectSuggestions(PoiSelectParam param, ResultCallback<RpcRecSug> callback);
    void getCommuteInfo(CommuteParam param, ResultCallback<CommuteResult> callback);
    void updateCommuteInfo(CommuteParam param, ResultCallback<CommuteResult> callback);
}
