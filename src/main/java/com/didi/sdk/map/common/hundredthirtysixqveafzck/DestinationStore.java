/*
 * Singleton that holds the ride destination: the last looked-up DestinationPointInfo, the current
 * and previous CommonAddressResult, the pin LatLng, the drop-off fence and a copy of the end
 * points. requestDestination builds a DestinationPointParam from the map host, the last known
 * location, the search parameters and requestSource, then sends it through PoiBaseFactory and
 * reports back only to the given listener. setDestinationPointInfo, onDestinationChanged and
 * onAddressChanged store results. The last two rebuild currentAddressResult and post
 * ACTION_MODIFY_DESTINATION_ADDRESS with code 1 and the address, or code 2 and a bare LatLng.
 * requestSource and destinationPoi hold for one request only and are reset once it is sent.
 */
package com.didi.sdk.map.common.hundredthirtysixqveafzck;

import android.text.TextUtils;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.common.base.util.MapUtils;
import com.didi.sdk.store.Listener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.sdk.poibase.MapLogger;
import com.sdk.poibase.PoiBaseFactory;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.endInfor.DestationParkInfor;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.model.endInfor.DestinationPointParam;
import com.sdk.poibase.model.poi.FenceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DestinationStore extends com.didi.sdk.store.BaseStore{

    private final String TAG = DestinationStore.class.getSimpleName();
    /**
     * Set only by setDestinationPointInfo, and only when the fence has a non-empty fenceId; each
     * new address result copies it.
     */
    private FenceInfo dropOffFence = null;
    public static final String ACTION_MODIFY_DESTINATION_ADDRESS = "com.didi.passenger.ACTION_MODIFY_DESTINATION_ADDRESS";
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built store.
     */
    private static volatile DestinationStore instance;

    private com.didi.sdk.map.common.base.model.RequestContext requestContext;

    private CommonAddressResult currentAddressResult;
    private com.didi.sdk.map.common.base.model.CityInfo cityInfo;
    /**
     * Takes the old current result each time onAddressChanged or onDestinationChanged replaces it;
     * setCurrentAddressResult does not update it.
     */
    private CommonAddressResult previousAddressResult;
    private LatLng latLng;
    private DestinationPointInfo destinationPointInfo;

    /**
     * Copy of the end points from the last non-null setDestinationPointInfo; callers get a fresh
     * list from getPoiList, never this one.
     */
    private List<RpcPoi> poiList = new ArrayList<>();
    //请求终点来源
    private String requestSource = "";
    private int mapDragTimes = 0;
    /** A look-up is on its way: set when one is sent, cleared when its answer is saved or it failed. */
    private boolean loading;

    //记录终点拖动的次数
    public int getMapDragTimes() {
        return mapDragTimes;
    }

    public void setMapDragTimes(int mapDragTimes) {
        MapUtils.log(TAG, "setMapDragTimes--mapDragTimes=" + mapDragTimes);
        this.mapDragTimes = mapDragTimes;
    }

    /**
     * Read by requestDestination only when isPoiRequest() is true, then reset to null after each
     * send.
     */
    private RpcPoi destinationPoi;

    private DestinationStore(){
        super("framework-SearchLocationStore");
    }

    public void setDestinationPoi(RpcPoi destinationPoi) {
        this.destinationPoi = destinationPoi;
    }

    public RpcPoi getDestinationPoi() {
        return destinationPoi;
    }


    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    /**
     * Empty or null reads as "unknown" here, but requestDestination reads the field itself and
     * sends the raw value.
     */
    public String getRequestSource() {
        return TextUtils.isEmpty(requestSource) ? "unknown" : requestSource;
    }

    public static DestinationStore getInstance() {
        if (instance == null) {
            synchronized (DestinationStore.class) {
                if (instance == null) {
                    instance = new DestinationStore();
                }
            }
        }
        return instance;
    }

    public FenceInfo getDropOffFence() {
        return dropOffFence;
    }

    public CommonAddressResult getCurrentAddressResult() {
        return currentAddressResult;
    }

    /** The city the destination pin stands in. */
    public com.didi.sdk.map.common.base.model.CityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(com.didi.sdk.map.common.base.model.CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public LatLng getLatLng() {
        return latLng;
    }
    public com.didi.sdk.map.common.base.model.RequestContext getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(com.didi.sdk.map.common.base.model.RequestContext requestContext) {
        this.requestContext = requestContext;
    }

    /**
     * Returns null when no destination info is stored, else a new list that is empty when there
     * are no points; the searchId is written into the stored RpcPoi objects themselves, so the
     * store's copies change too.
     */
    public List<RpcPoi> getPoiList() {
        if(destinationPointInfo == null){
            return null;
        }
        List<RpcPoi> poiList = new ArrayList<>();
        if (!com.didi.sdk.util.collection.CollectionUtil.isEmpty(this.poiList)) {
            for (RpcPoi poi : this.poiList) {
                poi.searchId = destinationPointInfo.searchId;
            }
            poiList.addAll(this.poiList);
        }

        return poiList;
    }

    /**
     * Leaves cityInfo, requestContext, destinationPoi, requestSource, mapDragTimes and loading
     * untouched.
     */
    public void clear() {
        destinationPointInfo = null;
        currentAddressResult = null;
        latLng = null;
        previousAddressResult = null;
        poiList.clear();
        dropOffFence = null;

    }

    /**
     * poi and its base_info must be non-null, as the display name is read from them; toName is
     * stored as the language and latAndLng as the parent category id.
     */
    public void onAddressChanged(RpcPoi poi, boolean isEmptyPickupFromList, LatLng toLatLng, String toName,
                                 String latAndLng, String extinfo) {
        loading = false;
        previousAddressResult = currentAddressResult;

        currentAddressResult = new CommonAddressResult(poi,
                isEmptyPickupFromList,
                poi.base_info.displayname);
        currentAddressResult.setLanguage(toName);
        currentAddressResult.setParentCategoryId(latAndLng);
        latLng = toLatLng;
        // The tags, end points, fence, extinfo and point poi are added only when destination info
        // is stored; otherwise the result keeps just poi, language and parent category id.
        if (currentAddressResult != null && destinationPointInfo != null) {
            currentAddressResult.setGeofenceTags(destinationPointInfo.geofenceTags);
            currentAddressResult.setRecEndPoints(destinationPointInfo.recEndPoints);
            currentAddressResult.setFenceInfo(dropOffFence);
            currentAddressResult.setSubCategoryId(extinfo);
            currentAddressResult.setPointPoi(destinationPointInfo.getPointPoi());
        }
        postEvent(new com.didi.sdk.event.DefaultEvent(
                ACTION_MODIFY_DESTINATION_ADDRESS,
                1,
                currentAddressResult));
    }

    /**
     * 终点信息更新后，刷新当前终点地址并发出通知
     *
     * @param destinationInfo         终点信息
     * @param latLng                  终点位置
     * @param poi                     终点搜索地址
     * @param parentCategoryId        上级品类 ID
     * @param subCategoryId           下级品类 ID
     */
    public void onDestinationChanged(DestinationPointInfo destinationInfo, LatLng latLng, RpcPoi poi,
                                     String mode, boolean isPickupFromList, String parentCategoryId, String subCategoryId) {
        // Stored before the poi check so even the code-2 path keeps the new info; destinationInfo
        // is dereferenced on every path, so it must be non-null.
        destinationPointInfo = destinationInfo;
        loading = false;
        // True when the caller gave a poi; false when falling back to the info's default poi.
        boolean isPickupFromSearchV4 = true;
        if(poi != null) {
            isPickupFromSearchV4 = true;
        }else {
            isPickupFromSearchV4 = false;
            poi = destinationInfo.getDefaultPoi();
        }
        // Neither a caller poi nor a default poi: currentAddressResult and the latLng field stay
        // as they were, and the event carries the LatLng under code 2.
        if (poi == null) {
            previousAddressResult = currentAddressResult;
            postEvent(new com.didi.sdk.event.DefaultEvent(
                    ACTION_MODIFY_DESTINATION_ADDRESS,
                    2,
                    latLng
            ));
            return;
        }
        previousAddressResult = currentAddressResult;
        MapLogger.info("SearchLocationStore", "notifyDestinationAddressChanged cityId" + destinationInfo.cityId);
        currentAddressResult = new CommonAddressResult(poi, isPickupFromSearchV4,
                poi.base_info.displayname);
        currentAddressResult.setLanguage(destinationInfo.language);
        // This sets the geofence tags to destinationInfo.geofenceTags.
        currentAddressResult.setGeofenceTags(destinationInfo.geofenceTags);
        currentAddressResult.setRecEndPoints(destinationInfo.getEndPoints());
        currentAddressResult.setFenceInfo(dropOffFence);
        currentAddressResult.setParentCategoryId(parentCategoryId);
        currentAddressResult.setSubCategoryId(subCategoryId);
        currentAddressResult.setPointPoi(destinationPointInfo.getPointPoi());
        // Qualified because the parameter latLng shadows the field.
        DestinationStore.this.latLng = latLng;

        postEvent(new com.didi.sdk.event.DefaultEvent(
                ACTION_MODIFY_DESTINATION_ADDRESS,
                1,
                currentAddressResult));
    }

    @Override
    public void postEvent(com.didi.sdk.event.Event event){
        super.postEvent(event);
    }


    /**
     * 终点请求我的目的地
     */
    public void requestDestination(com.didi.sdk.map.common.base.model.MapHost mapHost, com.didi.sdk.map.common.base.model.SearchParam searchParam, final Listener<DestinationPointInfo> listener){
        // Returns without calling the listener and without setting loading.
        if (mapHost == null || mapHost.getContext() == null) {
            return;
        }
        DestinationPointParam param = new DestinationPointParam();
        param.productid = mapHost.getProductId();
        param.accKey = mapHost.getAccKey();
        param.accessKeyId = mapHost.accessKeyId;

        // With no known location the request carries no current address, accuracy or provider.
        DIDILocation location = DIDILocationManager.getInstance(mapHost.getContext()).getLastKnownLocation();
        if (location != null) {
            RpcPoiBaseInfo currentAddress = new RpcPoiBaseInfo();
            currentAddress.lat = location.getLatitude();
            currentAddress.lng = location.getLongitude();
            param.currentAddress = currentAddress;
            param.userLocAccuracy = location.getAccuracy();
            param.userLocProvider = location.getProvider();
        }
        if (searchParam != null) {
            RpcPoiBaseInfo searchTargetAddress = new RpcPoiBaseInfo();
            // searchParam.targetLatLng must be non-null whenever searchParam is.
            searchTargetAddress.lat = searchParam.targetLatLng.latitude;
            searchTargetAddress.lng = searchParam.targetLatLng.longitude;
            param.searchTargetAddress = searchTargetAddress;
        }

        // An explicit coordinate type wins; otherwise a Google map gives "wgs84" and any other
        // vendor "gcj02", written back into searchParam so its next use keeps it. With no map the
        // empty value is sent as is.
        if (searchParam != null) {
            if (!TextUtils.isEmpty(searchParam.coordinateType)) {
                param.coordinateType = searchParam.coordinateType;
            } else {
                Map map = mapHost.getMap();
                if (map != null) {
                    if (map.getMapVendor() == MapVendor.GOOGLE) {
                        searchParam.coordinateType = "wgs84";
                        param.coordinateType = searchParam.coordinateType;
                    } else {
                        searchParam.coordinateType = "gcj02";
                        param.coordinateType = searchParam.coordinateType;
                    }
                } else {
                    param.coordinateType = searchParam.coordinateType;
                }
            }
        }

        param.token = mapHost.getToken();
        param.callerId = mapHost.getCallerId();
        param.passengerId = mapHost.getPassengerId();

        // Only "search_poi" is renamed, to "sug_poi"; every other value, "" included, is sent
        // unchanged.
        if ("search_poi".equalsIgnoreCase(requestSource)) {
            param.requestSourceType = "sug_poi";
        } else {
            param.requestSourceType = requestSource;
        }

        // 以下参数为预选起终点相关请求内容
        param.preChooseStartPoi = mapHost.getStartPoi() != null ? mapHost.getStartPoi().base_info : null;

        // Order: the stored poi for a poi request, then the host's end poi for "default", else the
        // current address's base_info, if any.
        if (isPoiRequest() && destinationPoi != null) {
            param.preChooseDestationPoi = destinationPoi.base_info;
        } else if ("default".equalsIgnoreCase(requestSource)){
            param.preChooseDestationPoi = mapHost.getEndPoi() != null
                    ? mapHost.getEndPoi().base_info : null;
        } else {
            if (currentAddressResult != null && currentAddressResult.getAddress() != null) {
                param.preChooseDestationPoi = currentAddressResult.getAddress().base_info;
            }
        }
        // The tag is written into the shared base_info object itself, so the source poi keeps it
        // after the request.
        if (mapHost.isSpecialPoi()) {
            if (param.preChooseDestationPoi != null) {
                if (TextUtils.isEmpty(param.preChooseDestationPoi.specialPoiTag)) {
                    param.preChooseDestationPoi.specialPoiTag = "100";
                }
            }
        }

        param.requesterType = mapHost.getRequesterType();

        // Set just before sending; nothing in the callbacks clears it.
        loading = true;
        PoiBaseFactory.create(mapHost.getContext()).getDestinationPoint(param, new com.sdk.poibase.model.ResultCallback<DestinationPointInfo>() {
            @Override
            public void onSuccess(DestinationPointInfo result) {
                // Timestamps are stamped before the listener sees the result, so the end points
                // carry their arrival time. A refused answer is a failure, as in the departure store.
                stampCurTime(result);
                // A null listener or null result reports nothing; a non-zero errno goes to onError
                // instead of onSuccess.
                if (listener != null && result != null) {
                    if (result.errno != 0) {
                        listener.onError(result.errno);
                        return;
                    }
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A canceled request is only logged and the listener hears nothing; other
                // failures, null included, report -1.
                if (e != null && "Canceled".equals(e.getMessage())) {
                    MapLogger.info("SearchLocationStore", "\u53d6\u6d88\u4e86\u8bf7\u6c42");
                } else {

                    if (listener != null) {
                        listener.onError(-1);
                    }
                }
            }
        });
        // Runs right after dispatch, not in the callbacks, so the next call starts with an empty
        // source and isPoiRequest() false unless they are set again.
        setDestinationPoi(null);
        setRequestSource("");
    }

    /**
     * One clock read is shared by every end point and the default poi, so all carry the same time.
     */
    public void stampCurTime(DestinationPointInfo result) {
        if (result == null) {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (!com.didi.sdk.util.collection.CollectionUtil.isEmpty(result.getEndPoints())) {
            for (RpcPoi poi : result.getEndPoints()) {
                poi.curTimeMills = curTime;
            }
        }
        if (result.getDefaultPoi() != null) {
            result.getDefaultPoi().curTimeMills = curTime;
        }
    }


    /** The look-up failed: nothing is loading any more. */
    public void clearLoading() {
        // The request callbacks in requestDestination never call this.
        loading = false;
    }

    public DestationParkInfor getParkInfor(){
        return (destinationPointInfo == null) ? null : destinationPointInfo.parkInfor;
    }

    /**
     * True only when park info exists and its parkLineList is non-empty.
     */
    public boolean hasParkLine() {
        return getParkInfor() != null && !TextUtils.isEmpty(getParkInfor().parkLineList);
    }

    /**
     * A null argument clears the stored info but keeps the old fence and points. getEndPoints()
     * must be non-null, as addAll takes all of it.
     */
    public void setDestinationPointInfo(DestinationPointInfo destinationInfo){
        this.destinationPointInfo = destinationInfo;
        if(destinationInfo != null){
            if (destinationInfo.dropOffFenceInfoArray != null && !TextUtils.isEmpty(destinationPointInfo.dropOffFenceInfoArray.fenceId)) {
                dropOffFence = destinationPointInfo.dropOffFenceInfoArray;
            } else {
                dropOffFence = null;
            }
            poiList.clear();
            poiList.addAll(destinationPointInfo.getEndPoints());
        }
    }

    public RpcPoi getPointPoi(){
        if(destinationPointInfo != null){
            return destinationPointInfo.getPointPoi();
        }
        return null;
    }

    public String getDestinationLanguage(){
        if(destinationPointInfo != null){
            return destinationPointInfo.language;
        }
        return null;
    }

    /**
     * Case-sensitive, unlike the equalsIgnoreCase checks in requestDestination.
     */
    public boolean isPoiRequest() {
        return "rec_poi".equals(requestSource) || "sug_poi".equals(requestSource) || "search_poi".equals(requestSource);
    }

    /**
     * latLng is updated only for a valid address; otherwise the old position is kept while the
     * result is replaced.
     */
    public void setCurrentAddressResult(CommonAddressResult currentAddressResult) {
        this.currentAddressResult = currentAddressResult;
        if (currentAddressResult != null && currentAddressResult.getAddress() != null && currentAddressResult.getAddress().isValid()) {
            this.latLng = new LatLng(currentAddressResult.getAddress().base_info.lat, currentAddressResult.getAddress().base_info.lng);
        }
    }
}
