/*
 * Holds one process-wide record of the passenger's departure. It keeps the last start-info answer
 * (stations, fence, drag centre and recommended start points), the current and previous address,
 * and the point they belong to. fetchStartInfo builds a request from the map host, the stored drag
 * centre and the request source, and reports through the caller's listener. saveResult then passes
 * the answer to updateStations and then to setStartInfo, so the fence copied onto the new address
 * is already the new one. Each address change is posted as an ACTION_MODIFY_DEPARTURE_ADDRESS
 * event, carrying 1 with the address or 2 with the bare point.
 */
package com.didi.sdk.map.common.hundredthirtysixfpxze;

import android.text.TextUtils;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.event.Event;
import com.didi.sdk.event.Event2;
import com.didi.sdk.log.Logger;
import com.didi.sdk.map.common.base.model.CityInfo;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.common.base.model.CoordinateInfo;
import com.didi.sdk.map.common.base.model.DepartureInfo;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.base.model.MapListener;
import com.didi.sdk.map.common.base.model.ReverseLocation;
import com.didi.sdk.map.common.base.MapDisplayUtil;
import com.didi.sdk.map.common.base.util.MapUtils;
import com.didi.sdk.map.language.LocaleManager;
import com.didi.sdk.store.BaseStore;
import com.didi.sdk.store.Listener;
import com.didi.sdk.util.collection.CollectionUtil;
import com.sdk.poibase.PoiBaseFactory;
import com.sdk.poibase.model.PoiCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.poi.StartInfoParam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DepartureLocationStore extends BaseStore {
    /**
     * Volatile so that a value written by setMoving on one thread is seen by isMoving on another.
     */
    private volatile boolean moving;
    private final String TAG = DepartureLocationStore.class.getSimpleName();

    public static final String ACTION_MODIFY_DEPARTURE_ADDRESS = "com.didi.passenger.ACTION_MODIFY_DEPARTURE_ADDRESS";
    public static final String FIX_ORDER_START_SCENE = "fix_order_start";

    public static final int DEFAULT_FLAG = 2;

    /**
     * Volatile is needed for the double-checked locking in getInstance, so no thread can see a
     * reference to a half-built store.
     */
    private static volatile DepartureLocationStore sInstance = null;

    /**
     * Null until updateStations or setStartInfo stores an answer, and again after clear;
     * getRecStartPoints and getLanguage return null while it is null.
     */
    private ReverseStationsInfo stationsInfo;

    private CommonAddressResult previousAddress;//广播传递前先存上一次操作的currentAddress对象

    private CommonAddressResult currentAddress;

    private LatLng departureLatLng;

    private FenceInfo fenceInfo = null;

    /**
     * Never null: updateStations refills it in place and clear empties it.
     */
    private List<RpcPoi> recStartPoints = new ArrayList<>();

    private MapListener listener;

    //上一次设置起点的来源类型
    private String requestSrcType = "default";

    private int mapDragTimes = 0;

    /**
     * Not reset by clear, so a drag centre from an earlier answer is still sent as orderStartPoint
     * by the next fetchStartInfo.
     */
    private RpcPoi dragCenterPoi = null;

    /**
     * Like dragCenterPoi, this is left untouched by clear.
     */
    private RpcPoi startPoi;

    private CityInfo cityInfo;

    private int searchScene = 0;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static DepartureLocationStore getInstance() {
        if (sInstance == null) {
            synchronized (DepartureLocationStore.class) {
                if (sInstance == null) {
                    sInstance = new DepartureLocationStore();
                }
            }
        }
        return sInstance;
    }

    private DepartureLocationStore() {
        super("framework-" + DepartureLocationStore.class.getSimpleName());
    }

    @Override
    public void postEvent(Event2 event2) {
        super.postEvent(event2);
    }

    /**
     * Returns null when no answer is stored, otherwise a new list (possibly empty) holding the
     * same poi objects. Each stored poi has its searchId overwritten in place by the answer's
     * searchId first, so a stored poi carrying id A ends up with the answer's id B.
     */
    public List<RpcPoi> getRecStartPoints() {
        if (stationsInfo == null) {
            return null;
        }
        ArrayList<RpcPoi> recPoi = new ArrayList<>();
        if (!CollectionUtil.isEmpty(recStartPoints)) {
            for (RpcPoi rpcPoi : recStartPoints) {
                rpcPoi.searchId = stationsInfo.searchId;
            }
            recPoi.addAll(recStartPoints);
        }
        return recPoi;
    }

    /**
     * Resets only the answer, the addresses, the point, the fence and the recommended points; the
     * drag centre, start poi, city, request source, counters, listener and moving flag survive.
     */
    public void clear() {
        stationsInfo = null;
        previousAddress = null;
        departureLatLng = null;
        currentAddress = null;
        recStartPoints.clear();
        fenceInfo = null;
    }

    /**
     * rpcPoi and its base_info must be non-null, because the display name is read from them before
     * anything else.
     */
    public void setDeparturePoi(final RpcPoi rpcPoi, boolean fromSug, final LatLng latLng, final String subTitle, final String searchId, final String source) {
        // The old address is kept before being replaced, so listeners of the event can compare the
        // old address with the new one.
        previousAddress = currentAddress;
        currentAddress = new CommonAddressResult(rpcPoi, fromSug, rpcPoi.base_info.displayname);
        currentAddress.setSubTitle(subTitle);
        currentAddress.setSearchId(searchId);
        this.departureLatLng = latLng;
        if (currentAddress != null) {
            currentAddress.setDisplayName(currentAddress.getDisplayName());
            currentAddress.setSubTitle(currentAddress.getSubTitle());
            // The fence and drag centre attached here are whatever is stored now, which may come
            // from an earlier answer.
            currentAddress.setFenceInfo(fenceInfo);
            currentAddress.setSource(source);
            currentAddress.setDragCenterPoi(dragCenterPoi);
        }
        postEvent(new Event(ACTION_MODIFY_DEPARTURE_ADDRESS, 1, currentAddress));
    }

    /**
     * stations must be non-null on every path: it is read for the default poi when rpcPoi is null,
     * and for cityId otherwise.
     */
    public void setStartInfo(final ReverseStationsInfo stations, final LatLng latLng, final RpcPoi rpcPoi,
                             final String searchId, final String source) {

        stationsInfo = stations;
        RpcPoi availablePoi;
        boolean markDisplayName;
        // The flag is true only for a caller-given poi and goes into the same constructor slot
        // that setDeparturePoi fills with fromSug.
        if (rpcPoi != null) {
            markDisplayName = true;
            availablePoi = rpcPoi;
        } else {
            markDisplayName = false;
            availablePoi = stations.getDefaultStartPoi();
        }

        // With no poi at all, only the point is posted, under code 2. The addresses and
        // departureLatLng stay as they were, even though stationsInfo has already been replaced
        // above.
        if (availablePoi == null) {
            Event event = new Event(ACTION_MODIFY_DEPARTURE_ADDRESS, 2, latLng);
            postEvent(event);
            return;
        }
        previousAddress = currentAddress;
        if (stations.cityId == -1) {
            Logger.getLogger("DepartureLocationStore").i("getcityid is null");
        }
        currentAddress = new CommonAddressResult(availablePoi, markDisplayName, availablePoi.base_info.displayname);
        // The subtitle is the answer's language string, the same value getLanguage returns.
        currentAddress.setSubTitle(stations.language);
        currentAddress.setDisplayName(currentAddress.getDisplayName());
        currentAddress.setSubTitle(currentAddress.getSubTitle());
        currentAddress.setFenceInfo(fenceInfo);
        currentAddress.setSearchId(searchId);
        currentAddress.setSource(source);
        currentAddress.setShowPassengerGuide(stations.isShowPassengerGuide);
        // The drag centre is taken from this answer only. Without a drag border it is not set on
        // the new address, unlike setDeparturePoi, which copies the stored one.
        if (stationsInfo.dragBorderInfo != null) {
            currentAddress.setDragCenterPoi(stationsInfo.dragBorderInfo.centerPos);
        }
        this.departureLatLng = latLng;
        Event event = new Event(ACTION_MODIFY_DEPARTURE_ADDRESS, 1, currentAddress);
        postEvent(event);
    }

    /**
     * Returns without calling the listener when the host or its context is missing.
     * reverseLocation and its latLng must be non-null.
     */
    public void fetchStartInfo(MapHost mapHost, CoordinateInfo coordinateInfo, ReverseLocation reverseLocation, final Listener<ReverseStationsInfo> listener) {
        if (mapHost == null || mapHost.getContext() == null) {
            return;
        }
        StartInfoParam param = new StartInfoParam();
        param.productid = mapHost.getProductId();
        param.acckey = mapHost.getAccKey();
        param.reverseLng = reverseLocation.latLng.longitude;
        param.reverseLat = reverseLocation.latLng.latitude;
        if (coordinateInfo != null) {
            param.accuracy = coordinateInfo.accuracy;
            param.provider = coordinateInfo.provider;
            param.userLng = coordinateInfo.userLng;
            param.userLat = coordinateInfo.userLat;
        }
        if (!TextUtils.isEmpty(mapHost.getCallerId())) {
            param.callerId = mapHost.getCallerId();
        }
        param.isPassenger = true;
        // Fills the coordinate type on the caller's reverseLocation object when it is empty: wgs84
        // under a Google map and gcj02 under any other vendor. It stays empty when the host has no
        // map.
        if (TextUtils.isEmpty(reverseLocation.coordinateType)) {
            Map map = mapHost.getMap();
            if (map != null) {
                if (map.getMapVendor() == MapVendor.GOOGLE) {
                    reverseLocation.coordinateType = "wgs84";
                } else {
                    reverseLocation.coordinateType = "gcj02";
                }
            }
        }
        param.coordinateType = reverseLocation.coordinateType;
        param.token = mapHost.getToken();

        param.passengerId = mapHost.getPassengerId();

        // Whole seconds, truncated; for example, 12345 ms becomes 12.
        param.departureTime = System.currentTimeMillis() / 1000;

        Map map = mapHost.getMap();
        if (null != map)
            param.mapSdkType = MapDisplayUtil.getVendorName(map.getMapVendor());

        param.filterRec = DEFAULT_FLAG;

        param.lang = LocaleManager.getInstance().getLanguage();
        param.requsterType = mapHost.getRequesterType();
        param.orderStartPoint = getDragCenterPoi();
        RpcPoi destPoi = mapHost.getDestPoi();
        // The destination is sent only when the host's poi passes isValidDestination; otherwise it
        // is sent as null.
        if (destPoi != null && destPoi.isValidDestination()) {
            param.destPoint = destPoi.base_info;
        } else {
            param.destPoint = null;
        }
        if (!TextUtils.isEmpty(requestSrcType)) {
            param.requestSrcType = requestSrcType;
        }
        param.requestScene = FIX_ORDER_START_SCENE;
        if (!TextUtils.isEmpty(mapHost.getOrderId())) {
            param.orderId = mapHost.getOrderId();
        }
        // The request has already copied requestSrcType, so the reset to "default" below affects
        // only later requests; a source set by setRequestSrcType is sent once.
        PoiBaseFactory.create(mapHost.getContext()).getStartInfo(param, new PoiCallback<ReverseStationsInfo>() {

            @Override
            public void onFailure(IOException e) {
                listener.onError(-1);
            }

            @Override
            public void onSuccess(final ReverseStationsInfo reverseStationsInfo) {

                // Every returned poi is stamped before the answer is trimmed and handed on.
                updateCurTime(reverseStationsInfo);

                if (reverseStationsInfo != null) {
                    // These parts of the answer are dropped before the listener sees it. Because
                    // startFenceInfo is null, passing this answer to updateStations afterwards
                    // sets the stored fence to null.
                    reverseStationsInfo.depatureRecCardInfor = null;
                    reverseStationsInfo.stationInfo = null;
                    reverseStationsInfo.stationInfoV2 = null;
                    reverseStationsInfo.grayStartPoints = null;

                    reverseStationsInfo.startFenceInfo = null;

                    // errno 0 with at least one station or start point goes to onSuccess; errno 0
                    // with both lists empty reports -1; any other errno is passed through
                    // unchanged.
                    if (reverseStationsInfo.errno == 0) {
                        if (!CollectionUtil.isEmpty(reverseStationsInfo.getStationPoints()) ||
                                !CollectionUtil.isEmpty(reverseStationsInfo.getStartPoints())) {
                            listener.onSuccess(reverseStationsInfo);
                        } else {
                            listener.onError(-1);
                        }
                        return;
                    } else {
                        listener.onError(reverseStationsInfo.errno);
                        return;
                    }
                }
                // Reached only when the answer itself is null.
                listener.onError(-1);
            }
        });

        setRequestSrcType("default");
    }

    /**
     * All pois in the start, station and recommended-destination lists get one shared millisecond
     * timestamp; lists that are null are skipped.
     */
    public void updateCurTime(ReverseStationsInfo reverseStationsInfo) {
        if (reverseStationsInfo == null) {
            return;
        }
        long curTime = System.currentTimeMillis();
        if (reverseStationsInfo.getStartPoints() != null) {
            for (RpcPoi point : reverseStationsInfo.getStartPoints()) {
                point.curTimeMills = curTime;
            }
        }
        if (reverseStationsInfo.getStationPoints() != null) {
            for (RpcPoi point : reverseStationsInfo.getStationPoints()) {
                point.curTimeMills = curTime;
            }
        }
        if (reverseStationsInfo.recDestination != null) {
            for (RpcPoi point : reverseStationsInfo.recDestination) {
                point.curTimeMills = curTime;
            }
        }
    }

    /**
     * A null answer clears stationsInfo but leaves the fence, drag centre and recommended points
     * from before.
     */
    public void updateStations(ReverseStationsInfo stations) {
        this.stationsInfo = stations;
        if (stations != null) {
            // A fence counts only when its fenceId is non-empty; otherwise the stored fence is
            // dropped.
            if (stationsInfo.startFenceInfo != null && !TextUtils.isEmpty(stationsInfo.startFenceInfo.fenceId)) {
                fenceInfo = stationsInfo.startFenceInfo;
            } else {
                fenceInfo = null;
            }

            // The drag centre is replaced only when the answer has one, so an older centre
            // otherwise stays in place.
            if (stationsInfo.dragBorderInfo != null &&
                    stationsInfo.dragBorderInfo.centerPos != null) {
                dragCenterPoi = stationsInfo.dragBorderInfo.centerPos;
            }

            recStartPoints.clear();
            // The answer's recStartPoints must be non-null, because ArrayList.addAll throws
            // NullPointerException on null.
            recStartPoints.addAll(stationsInfo.recStartPoints);
        }
    }

    public String getLanguage() {
        if (stationsInfo != null) {
            return stationsInfo.language;
        }
        return null;
    }

    /**
     * Exact, case-sensitive match. Because fetchStartInfo resets the source to "default", this is
     * false after any fetch until a new source is set.
     */
    public boolean isRecOrSugPoi() {
        return "rec_poi".equals(requestSrcType)
                || "sug_poi".equals(requestSrcType);
    }

    public int getMapDragTimes() {
        return mapDragTimes;
    }

    public void setMapDragTimes(int mapDragTimes) {
        MapUtils.log(TAG, "setMapDragTimes--mapDragTimes=" + mapDragTimes);
        this.mapDragTimes = mapDragTimes;
    }

    public void setRequestSrcType(String requestSrcType) {
        this.requestSrcType = requestSrcType;
    }

    public String getRequestSrcType() {
        // A null or empty source reads as "unknown".
        if (TextUtils.isEmpty(requestSrcType)) {
            return "unknown";
        }
        return requestSrcType;
    }

    public FenceInfo getFenceInfo() {
        return fenceInfo;
    }

    public void setFenceInfo(FenceInfo fenceInfo) {
        this.fenceInfo = fenceInfo;
    }

    public CommonAddressResult getCurrentAddress() {
        return currentAddress;
    }

    public LatLng getDepartureLatLng() {
        return departureLatLng;
    }

    public CommonAddressResult getPreviousAddress() {
        return previousAddress;
    }

    public MapListener getListener() {
        return listener;
    }

    public void setListener(MapListener listener) {
        this.listener = listener;
    }

    public RpcPoi getDragCenterPoi() {
        return dragCenterPoi;
    }

    public void setDragCenterPoi(RpcPoi dragCenterPoi) {
        this.dragCenterPoi = dragCenterPoi;
    }

    /** The key of the departure the drag circle is drawn for: the page's start, else "". */
    public String getDepartureKey() {
        // The base_info latitude and longitude are joined as text with a comma between them, so
        // two starts at the same coordinates give the same key.
        return startPoi == null || startPoi.base_info == null ? "" : startPoi.base_info.lat + "," + startPoi.base_info.lng;
    }

    /** Asks the start-point service about a departure point, in the map's own coordinates. */
    public void reverseLocation(MapHost mapHost, CoordinateInfo coordinateInfo, DepartureInfo departure,
                                Listener<ReverseStationsInfo> listener) {
        // departure and its latLng must be non-null; the listener gets exactly what fetchStartInfo
        // reports, including no call at all when the host is missing.
        fetchStartInfo(mapHost, coordinateInfo, new ReverseLocation(departure.latLng, null), listener);
    }

    /** Keeps a looked-up departure: the answer's stations, and the address at the point (the poi, else the answer's start). */
    public void saveResult(ReverseStationsInfo stations, LatLng latLng, RpcPoi poi, String requestSrcType, String source) {
        // The source is set first, and the stations are stored before setStartInfo, so the fence
        // set on the new address comes from this answer. stations must be non-null because its
        // searchId is read here.
        setRequestSrcType(requestSrcType);
        updateStations(stations);
        setStartInfo(stations, latLng, poi, stations.searchId, source);
    }

    /** The start the page opened with (null when none). */
    public void setStartPoi(RpcPoi startPoi) {
        this.startPoi = startPoi;
    }

    public RpcPoi getStartPoi() {
        return startPoi;
    }

    /** The city of the last address the listeners were told of. */
    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    /** How many times the pin snapped to a point since the last reset. */
    public int getSearchScene() {
        return searchScene;
    }

    public void setSearchScene(int searchScene) {
        this.searchScene = searchScene;
    }

    /** Whether a start-info query of the pin is on its way: the look-up that runs (DepartureAddressTask) marks none. */
    public boolean isPending() {
        return false;
    }

    /** Where the current address came from ("backend", "frontend" or "none"), or null. */
    public String getRecommendSource() {
        return currentAddress == null ? null : currentAddress.getSource();
    }

    /**
     * The pin's address at a chosen point: posted like {@link #setDeparturePoi}, with its coordinate
     * type and the kind of request that chose it kept on the address.
     */
    public void updateDepartureAddress(RpcPoi poi, boolean recommend, LatLng latLng, String coordinateType,
                                       String requestSrcType, String source) {
        if (poi == null || poi.base_info == null) {
            return;
        }
        // Writes the coordinate type onto the caller's poi object itself, not a copy.
        poi.base_info.coordinate_type = coordinateType;
        setRequestSrcType(requestSrcType);
        // The searchId and subtitle come from the stored answer; both are null when no answer is
        // stored.
        String searchId = stationsInfo == null ? null : stationsInfo.searchId;
        setDeparturePoi(poi, recommend, latLng, getLanguage(), searchId, source);
    }

    /** Whether the pin is being dragged: set when a drag starts, cleared when the map comes to rest. */
    public boolean isMoving() {
        return moving;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    /**
     * The pin's address set to a point chosen on the map (a recommended marker tapped): posted like
     * {@link #updateDepartureAddress}, in the map's coordinate type. The business id, the chosen flag and
     * the scene are the page's and change nothing here.
     */
    public void updateDeparture(RpcPoi poi, boolean recommend, LatLng latLng, int bizId, boolean chosen,
                                String scene, String requestSrcType, String source,
                                com.didi.sdk.map.mappoiselect.DepartureParams params) {
        // A null params gives a null coordinate type on the poi.
        updateDepartureAddress(poi, recommend, latLng, params == null ? null : params.getCoordinateType(),
                requestSrcType, source);
    }
}
