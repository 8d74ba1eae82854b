/*
 * Declares the callback-based remote API for points of interest: every method returns void and
 * hands its outcome to the callback it is given, so a caller can read a result only inside that
 * callback. Most calls take either an AddressParam or a PoiSelectParam, and that choice picks the
 * family a call belongs to. Each family has save, update, delete, remove, clear and query
 * variants, and some also take a full RpcPoi or a lighter RpcPoiBaseInfo payload. Standalone
 * lookups cover commute, destinations, guide info, park lines, stations, reverse geocoding, scenes
 * and airports. The interface also inherits all of HomeCompanyService, so an implementation must
 * supply those members too.
 */
package com.sdk.poibase;

import com.sdk.poibase.homecompany.GuessDestSwitchInfo;
import com.sdk.poibase.homecompany.HomeCompanyService;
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
import com.sdk.poibase.model.guideinfo.PoiGuideInfo;
import com.sdk.poibase.model.guideinfo.GuideInfoParam;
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
import com.sdk.poibase.model.reversegeotop.ReverseParam;
import com.sdk.poibase.model.scene.SceneDataInfo;
import com.sdk.poibase.model.scene.SceneInfoParam;
import com.sdk.poibase.model.station.AirportList;
import com.sdk.poibase.model.station.AirportParam;

public interface PoiRpcService extends HomeCompanyService {

    /**
     * Address-family writes that carry a full RpcPoi report back only a generic HttpResultBase,
     * not the stored record.
     */
    void savePoiAddress(AddressParam param, RpcPoi poi,
                        ResultCallback<HttpResultBase> callback);

    /**
     * Sends the lighter RpcPoiBaseInfo instead of a full RpcPoi and gets the same generic result.
     */
    void saveAddressBaseInfo(AddressParam param, RpcPoiBaseInfo poiBaseInfo,
                             ResultCallback<HttpResultBase> callback);

    /**
     * Delivers a suggestion list (RpcRecSug) for the address context described by param.
     */
    void getAddressSuggestions(AddressParam param,
                               ResultCallback<RpcRecSug> callback);

    /**
     * Selection-family counterpart of savePoiAddress, chosen by passing a PoiSelectParam instead
     * of an AddressParam.
     */
    void savePoiSelection(PoiSelectParam param, RpcPoi poi,
                          ResultCallback<HttpResultBase> callback);


    void savePoiSelectionBaseInfo(PoiSelectParam param, RpcPoiBaseInfo poiBaseInfo,
                                  ResultCallback<HttpResultBase> callback);

    void getPoiSuggestions(PoiSelectParam param,
                           ResultCallback<RpcRecSug> callback);


    /**
     * Has the same parameter and result types as queryCommute, so both deliver a CommuteResult.
     */
    void getCommute(CommuteParam param,
                    ResultCallback<CommuteResult> callback);

    void updatePoiSelection(PoiSelectParam param, RpcPoi poi,
                            ResultCallback<HttpResultBase> callback);

    void updatePoiSuggestions(PoiSelectParam param,
                              ResultCallback<RpcRecSug> callback);

    void deleteAddressPoi(AddressParam param, RpcPoi poi,
                          ResultCallback<HttpResultBase> callback);

    void deleteAddressSuggestions(AddressParam param,
                                  ResultCallback<RpcRecSug> callback);

    /**
     * Unlike the other calls that take a POI and change state, this one answers with an RpcRecSug
     * rather than HttpResultBase.
     */
    void removePoiSelection(PoiSelectParam param, RpcPoi poi,
                            ResultCallback<RpcRecSug> callback);

    void removePoiSuggestions(PoiSelectParam param,
                              ResultCallback<RpcRecSug> callback);

    /**
     * Takes a POI but delivers an RpcRecSug, so its callback receives a suggestion list, not a
     * status.
     */
    void queryAddressPoi(AddressParam param, RpcPoi poi,
                         ResultCallback<RpcRecSug> callback);

    void queryAddressBaseInfo(AddressParam param, RpcPoiBaseInfo poiBaseInfo,
                              ResultCallback<HttpResultBase> callback);

    void queryAddressSuggestions(AddressParam param,
                                 ResultCallback<RpcRecSug> callback);

    void queryPickupAddition(PickupAdditionParam param,
                             ResultCallback<PickupAdditionInfo> callback);

    /**
     * Delivers an AddCollection for the given POI rather than a generic result.
     */
    void queryPoiCollection(PoiSelectParam param, RpcPoi poi,
                            ResultCallback<AddCollection> callback);

    void queryPoiBaseInfo(PoiSelectParam param, RpcPoiBaseInfo poiBaseInfo,
                          ResultCallback<HttpResultBase> callback);

    void queryPoiOperation(PoiSelectParam param,
                           ResultCallback<RpcRecOperation> callback);

    /**
     * The boolean compareFlag is the only input besides param, and the callback receives a generic
     * HttpResultBase.
     */
    void queryPoiWithFlag(PoiSelectParam param, boolean compareFlag,
                          ResultCallback<HttpResultBase> callback);

    /**
     * The parameter and result types come from the homecompany package, which also defines the
     * inherited HomeCompanyService.
     */
    void queryGuessDestSwitch(GuessDestSwitchParam param,
                              ResultCallback<GuessDestSwitchInfo> callback);

    void queryCommute(CommuteParam param,
                      ResultCallback<CommuteResult> callback);

    void queryDestinationPoint(DestinationPointParam param,
                               ResultCallback<DestinationPointInfo> callback);

    void queryPoiGuideInfo(GuideInfoParam param,
                           ResultCallback<PoiGuideInfo> callback);

    void queryParkLine(ParkLineParam param,
                            ResultCallback<ParkLineInfo> callback);

    /**
     * Three station lookups share ReverseStationsInfo as their result: by POI, by POI plus a name,
     * and by start point.
     */
    void queryPoiStations(PoiInfoParam param,
                          ResultCallback<ReverseStationsInfo> callback);

    /**
     * search_word is passed as a separate argument next to param rather than inside it.
     */
    void queryPoiStationsByName(PoiInfoParam param, String search_word,
                                ResultCallback<ReverseStationsInfo> callback);


    void queryStartStations(StartInfoParam param,
                            ResultCallback<ReverseStationsInfo> callback);

    /**
     * Although named as a query, it reports only a generic HttpResultBase.
     */
    void queryStartModify(StartModifyParam param,
                          ResultCallback<HttpResultBase> callback);

    void queryReverseGeo(ReverseGeoParam param,
                         ResultCallback<ReverseGeoResult> callback);

    /**
     * This is the only method whose callback is the RPC library's RpcService.Callback rather than
     * ResultCallback, so callers must implement that interface for a ReverseGeoTopResult.
     */
    void queryReverseGeoTop(ReverseParam param,
                            com.didichuxing.foundation.rpc.RpcService.Callback<com.sdk.poibase.model.reversegeotop.ReverseGeoTopResult> callback);

    void queryScene(SceneInfoParam param,
                    ResultCallback<SceneDataInfo> callback);

    void queryAirports(AirportParam param,
                       ResultCallback<AirportList> callback);

    /**
     * The clear variants mirror the delete and remove ones, but clearAddressOperation delivers an
     * RpcRecOperation.
     */
    void clearAddressPoi(AddressParam param, RpcPoi poi,
                         ResultCallback<HttpResultBase> callback);

    void clearAddressOperation(AddressParam param,
                               ResultCallback<RpcRecOperation> callback);

    void clearPoiSelection(PoiSelectParam param, RpcPoi poi,
                           ResultCallback<HttpResultBase> callback);

    void clearPoiSuggestions(PoiSelectParam param,
                             ResultCallback<RpcRecSug> callback);


}
