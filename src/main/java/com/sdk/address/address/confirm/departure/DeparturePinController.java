/*
 * Drives the departure pin on the pickup-confirm map by wrapping a DepartureController, feeding it
 * location fixes and recording where the pin sits in the shared DepartureInfo singleton. The
 * three-argument start must run first, because it builds the controller, the location listener and
 * its update option; start(), the other methods and destroy() rely on them. Controller callbacks
 * arrive through the DepartureListener methods, which update DepartureInfo and startPoi before
 * passing the event on to the outer listener. Park-line events go to the separate poiListener.
 */
package com.sdk.address.address.confirm.departure;

import android.content.Context;
import android.text.TextUtils;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.mappoiselect.DepartureController;
import com.didi.sdk.map.mappoiselect.DepartureStatistics;
import com.didi.sdk.map.mappoiselect.tracking.DepartureTracker;
import com.didi.sdk.map.mappoiselect.DepartureType;
import com.didi.sdk.map.mappoiselect.bubble.DepartureBubble;
import com.didi.sdk.map.mappoiselect.extra.IDepartureParamModel;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didi.sdk.map.mappoiselect.model.DepartureLocationInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.sdk.address.R;
import com.sdk.address.util.AddressUtils;
import com.sdk.poibase.BusinessConfig;
import com.sdk.poibase.PoiLogger2;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.poi.StationFencePoi;
import com.sdk.poibase.model.poi.StationV2FunctionArea;
import com.sdk.poibase.model.poi.StationV2FunctionAreaList;

/**
 * Pin相关的操作（poi的获取，定位的获取）
 */
public class DeparturePinController  implements DepartureController.DepartureListener {
    private static int count;
    private Context context;
    private Map map;
    /**
     * Created in start(bRefreshCache, ...); until then, methods that lack a null check would throw
     * if called.
     */
    private com.didi.sdk.map.mappoiselect.IDepartureController departureController;
    /**
     * Outer listener that receives every DepartureListener event after this class has updated its
     * own state; it may be null, and each forward checks for that.
     */
    private DepartureController.DepartureListener listener;
    private DepartureController.DeparturePoiListener poiListener;
    public static final int DEFAULT_INTERVAL = 5;
    /**
     * Set true in start and false in destroy, so a fix that arrives after teardown is ignored
     * instead of reaching a destroyed controller.
     */
    private boolean locationTracking = false;
    /**
     * Makes DepartureStatistics.onFirstLocation fire only on the first setDepartureLocation call
     * of this instance.
     */
    private boolean isFirstSetDepartureLocation = true;
    private PoiSelectParam selectParam;
    /**
     * Start point given to the controller through getStartPoi. It is seeded from the select param,
     * replaced by each resolved address, and replaced by a fallback POI when the address lookup
     * fails.
     */
    private RpcPoi startPoi;
    /**
     * Padding supplied by the caller; when it is null, setDepartureLocation works out a default
     * each time it runs.
     */
    private Padding padding;

    DeparturePinController(Context context, Map map) {
        this.context = context;
        this.map = map;
    }

    /**
     * Stores the parameters, builds the controller and attaches this object as its listener, then
     * prepares the location listener and option. No location updates are requested yet; start()
     * does that.
     */
    public void start(boolean bRefreshCache,
                      PoiSelectParam poiSelectParam,
                      Padding padding) {
        this.selectParam = poiSelectParam;
        this.padding = padding;
        // Only a start POI already present in the select param seeds startPoi; otherwise it stays
        // null until an address resolves.
        if (poiSelectParam != null && poiSelectParam.startPoiAddressPair != null) {
            this.startPoi = poiSelectParam.startPoiAddressPair.rpcPoi;
        }
        IDepartureParamModel model = createParamModel();
        departureController = new DepartureController(model);
        departureController.setShowLoading(false);

        // The provider reads selectParam on each call rather than copying values now, and it
        // always reports the scene "pickupconfirm".
        departureController.setTrackParamProvider(new DepartureTracker.ParamProvider(){

            @Override
            public String getEntrancePageId() {
                return selectParam.entrancePageId;
            }

            @Override
            public String getCallerId() {
                return selectParam.callerId;
            }

            @Override
            public String getScene() {
                return "pickupconfirm";
            }
        });

        departureController.setCallerInfo(selectParam.callerId, selectParam.extendParam);

        departureController.setRefreshCache(bRefreshCache);
        // Registering this object routes the controller's events through the handlers below, which
        // update DepartureInfo and startPoi before notifying the outer listener.
        departureController.addDepartureListener(this);

        locationTracking = true;
        locationListener = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation diDiResponseLocation) {
                // Drops fixes delivered after destroy() has cleared the flag.
                if (!locationTracking) {
                    return;
                }
                departureController.updateLocation(toModel(diDiResponseLocation));
            }

            @Override
            public void onLocationError(int i, LocationError locationError) {
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        };
        // Takes the location manager's default update option and tags it with this page's module
        // key; startLocationUpdates passes it on.
        locationOption = com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).getDefaultLocationUpdateOption();
        locationOption.setModuleKey("departure_page_pin");
    }

    /**
     * Builds the model as a live view: each getter reads selectParam, startPoi or map when it is
     * called, so later changes to startPoi reach the controller.
     */
    private IDepartureParamModel createParamModel() {

        return new IDepartureParamModel() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public Map getMap() {
                return map;
            }

            @Override
            public int getProductId() {
                return selectParam.productid;
            }

            @Override
            public String getAccKey() {
                return selectParam.accKey;
            }

            @Override
            public int getAccessKeyId() {
                return selectParam.accessKeyId;
            }

            @Override
            public String getMapType() {
                // The vendor prefix is worked out from the map's current vendor on each call.
                return com.sdk.address.util.MapUtil.getVendorPrefix(map.getMapVendor());
            }

            @Override
            public String getPhone() {
                // Phone, uid and token each fall back to an empty string when there is no
                // user-info callback or it returns an empty value.
                if (selectParam.getUserInfoCallback != null) {
                    String phone = selectParam.getUserInfoCallback.getPhoneNum();
                    if (!TextUtils.isEmpty(phone)) {
                        return phone;
                    }
                }

                return "";
            }

            @Override
            public String getUid() {
                if (selectParam.getUserInfoCallback != null) {
                    String uid = selectParam.getUserInfoCallback.getUserId();
                    if (!TextUtils.isEmpty(uid)) {
                        return uid;
                    }
                }
                return "";
            }

            @Override
            public String getToken() {
                if (selectParam.getUserInfoCallback != null) {
                    String token = selectParam.getUserInfoCallback.getToken();
                    if (!TextUtils.isEmpty(token)) {
                        return token;
                    }
                }
                return "";
            }

            @Override
            public long getTimestamp() {
                return System.currentTimeMillis();
            }

            @Override
            public boolean isGlobalRequest() {
                return selectParam.isGlobalRequest;
            }

            @Override
            public RpcPoi getStartPoi() {
                return startPoi;
            }

            @Override
            public RpcPoi getEndPoi() {
                // Unlike the other getters, this one tolerates a null selectParam and a missing
                // end pair by returning null.
                if (selectParam == null || selectParam.endPoiAddressPair == null) {
                    return null;
                }
                return selectParam.endPoiAddressPair.rpcPoi;
            }

            @Override
            public DepartureType getDepartureType() {
                return DepartureType.DEPARTURE_CONFIRM;
            }

            @Override
            public boolean isShowBubble() {
                return true;
            }
        };
    }

    /**
     * Entrance type 1 is allowed only when the start pair's sourceType is 3. Type 2 defers to
     * BusinessConfig for the business type. Any other type, a null param or a missing start pair
     * gives false.
     */
    private boolean isEntranceAllowed(PoiSelectParam param) {
        if (param == null || param.startPoiAddressPair == null) {
            return false;
        }

        if (param.entranceDepartureConfirmPageType == 1
                && param.startPoiAddressPair.sourceType == 3) {
            return true;
        }

        if (param.entranceDepartureConfirmPageType == 2) {
            return BusinessConfig.getInstance().isSupported(param.businessType);
        }

        return false;
    }

    private DIDILocationListener locationListener;
    private DIDILocationUpdateOption locationOption;

    /** Puts the pin on the page's map and starts its location feed; start(...) must have run first. */
    void start() {
        departureController.start();
        startLocationUpdates();
    }

    /**
     * Requests updates with the listener and option built in start(bRefreshCache, ...), so it
     * needs that call to have run first.
     */
    void startLocationUpdates() {
        com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).requestLocationUpdates(locationListener, locationOption);
    }

    /**
     * Stamps the current time into DepartureInfo, then removes the location listener, which stops
     * the feed that startLocationUpdates began.
     */
    void resumeLocation() {
        DepartureInfo.getInstance().setTimestamp(System.currentTimeMillis());
        com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).removeLocationUpdates(locationListener);
    }


    void destroy() {
        // Cleared first so any fix still in flight is ignored while teardown proceeds.
        locationTracking = false;
        PoiLogger2.logInfo("departurepin", "destroy");
        // The listener is set to null after removal, so a second destroy() skips the removal step.
        if (locationListener != null) {
            com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).removeLocationUpdates(locationListener);
            locationListener = null;
        }
        DepartureInfo.reset();
        // The listener is detached before the controller is destroyed, so no further events reach
        // this object.
        departureController.removeDepartureListener(this);
        departureController.destroy();
    }

    public void setCallback(DepartureController.Callback callback) {
        if (departureController != null) {
            departureController.setCallback(callback);
        }
    }

    <T extends DepartureBubble>T findBubble(Class c) {
        // Unchecked cast: the caller's type argument T is trusted to match the bubble class passed
        // in.
        return (T) departureController.findBubble(c);
    }

    void refresh() {
        departureController.refresh();
    }

    public void setPinEnabled(boolean enabled) {
        departureController.setPinEnabled(enabled);
    }

    /**
     * Resets DepartureInfo and records the new start and departure state, settles the padding,
     * pushes the last good fix, then asks the controller to move the pin. The controller receives
     * the inverse of moveImmediately.
     */
    void setDepartureLocation(LatLng startLatLng, LatLng departureLatLng, boolean moveImmediately, Float zoomLevel, boolean byDrag, boolean isCameraChange, String ifromname) {
        PoiLogger2.logInfo("departurepin", "setDepartureLocation set loc move to: " + departureLatLng
                + "--isFirstSetDepartureLocation=" + isFirstSetDepartureLocation);

        // The setters below write onto whatever DepartureInfo.getInstance() returns after the
        // reset, so they start from the reset state.
        DepartureInfo.getInstance();
        DepartureInfo.reset();
        DepartureInfo.getInstance().setMoved(moveImmediately);
        DepartureInfo.getInstance().setStartCoordType(ifromname);
        DepartureInfo.getInstance().setStartLatLng(startLatLng);
        DepartureInfo.getInstance().setAbsorbed(byDrag);

        // For a camera-driven change only the start coordinates are recorded; the departure
        // coordinates are left for onDepartureLoading and onDepartureAddressChanged to fill in.
        if (!isCameraChange) {
            DepartureInfo.getInstance().setDepartureCoordType(ifromname);
            DepartureInfo.getInstance().setDepartureLatLng(departureLatLng);

        }

        Padding localPadding = padding;
        if (localPadding == null) {
            // For a Google map whose environment check fails, the padding is 5 dp, 0, 5 dp and 112
            // dp, each converted by dp2px. For example, on a density of 2 this gives 10, 0, 10 and
            // 224 pixels. Every other case uses MapUtil's padding.
            if (map.getMapVendor() == MapVendor.GOOGLE &&
                    !com.didi.common.util.MapEnvUtil.isAvailable(context)) {
                localPadding = new Padding(
                        AddressUtils.dp2px(context, DEFAULT_INTERVAL),
                        0,
                        AddressUtils.dp2px(context, DEFAULT_INTERVAL),
                        AddressUtils.dp2px(context, 112)
                );
            } else {
                localPadding = com.sdk.address.util.MapUtil.getMapPadding(context);
            }
        }
        // The controller gets the last fix only when one exists and reports itself effective;
        // stale or missing fixes are skipped.
        DIDILocation responseLocation = com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (responseLocation != null) {
            if (responseLocation.isEffective()) {
                departureController.updateLocation(toModel(responseLocation));
            }
        }

        if (isFirstSetDepartureLocation) {
            isFirstSetDepartureLocation = false;
            DepartureStatistics.getInstance().onFirstLocation();
        }
        departureController.setDepartureLocation(departureLatLng, ifromname, localPadding, byDrag, isCameraChange, !moveImmediately, zoomLevel);
    }

    /**
     * 调整视野会触发
     */
    @Override
    public void onStartDragging() {
        PoiLogger2.logInfo("departurepin", "onStartDragging");
        // A drag counts as a move, so DepartureInfo reports moved even when setDepartureLocation
        // had moveImmediately false.
        DepartureInfo.getInstance().setMoved(true);
        if (listener != null) {
            listener.onStartDragging();
        }
    }

    @Override
    public void onDepartureLoading(LatLng latLng, String cityId) {
        PoiLogger2.logInfo("departurepin", "onDepartureLoading: " + latLng);
        // Records the pin's new position in the current map vendor's coordinate system while the
        // lookup runs; onDepartureAddressChanged later replaces it with the resolved POI's
        // coordinates.
        DepartureInfo.getInstance().setDepartureLatLng(latLng);
        DepartureInfo.getInstance().setDepartureCoordType(com.sdk.address.util.MapUtil.getCoordinateSystem(map.getMapVendor()));
        // The park lines drawn for the place the pin left go while it looks up the new one.
        if (poiListener != null) {
            poiListener.onParkLineClear();
        }
        if (listener != null) {
            listener.onDepartureLoading(latLng, cityId);
        }
    }

    @Override
    public void onDepartureAddressChanged(DepartureAddress departureAddress) {
        // startPoi is replaced by the address's POI whenever the address is non-null, even before
        // the base-info check. DepartureInfo and park lines are updated only when that base info
        // is valid.
        if (departureAddress != null && (startPoi = departureAddress.getPoi()).isBaseInfoValid()) {
            RpcPoiBaseInfo baseInfo = departureAddress.getPoi().base_info;
            LatLng latLng = new LatLng(baseInfo.lat, baseInfo.lng);
            DepartureInfo.getInstance().setDepartureCoordType(baseInfo.coordinate_type);
            DepartureInfo.getInstance().setDepartureLatLng(latLng);
            DepartureInfo.getInstance().setCityId(baseInfo.city_id);
            // Absorbed is true only when is_recommend_absorb equals exactly 1.
            DepartureInfo.getInstance().setAbsorbed(baseInfo.is_recommend_absorb == 1);
            PoiLogger2.logInfo("departurepin", "onDepartureAddressChanged: " + baseInfo);
            // The place found gets its park lines drawn.
            if (poiListener != null) {
                poiListener.onPoiParkLine(departureAddress.getPoi());
            }
        }
        if (listener != null) {
            listener.onDepartureAddressChanged(departureAddress);
        }
    }

    @Override
    public void onFetchAddressFailed(LatLng pinLoc) {
        // Builds a placeholder POI at the pin's coordinates: the name comes from resources,
        // city_id is -1, poi_id is "rgeo_default", and the coordinate type follows the map vendor.
        String lngPickupAddressDefaultPoiName = context.getString(R.string.poi_one_address_select_destination_location_address);
        RpcPoiBaseInfo defaultPoiBaseInfo = new RpcPoiBaseInfo();
        defaultPoiBaseInfo.displayname = lngPickupAddressDefaultPoiName;
        defaultPoiBaseInfo.address = lngPickupAddressDefaultPoiName;
        defaultPoiBaseInfo.addressAll = lngPickupAddressDefaultPoiName;
        defaultPoiBaseInfo.city_id = -1;
        defaultPoiBaseInfo.city_name = context.getString(R.string.poi_one_address_select_city_default_name);
        defaultPoiBaseInfo.poi_id = "rgeo_default";
        defaultPoiBaseInfo.srctag = "android_default";
        defaultPoiBaseInfo.lat = pinLoc.latitude;
        defaultPoiBaseInfo.lng = pinLoc.longitude;
        defaultPoiBaseInfo.coordinate_type = com.sdk.address.util.MapUtil.getCoordinateSystem(map.getMapVendor());

        RpcPoi startExactPoi = new RpcPoi();
        startExactPoi.base_info = defaultPoiBaseInfo;

        // The placeholder becomes the start POI, so the controller's next getStartPoi call returns
        // it. The outer listener receives only the pin location.
        startPoi = startExactPoi;

        PoiLogger2.logInfo("departurepin", "onFetchAddressFailed");

        if (listener != null) {
            listener.onFetchAddressFailed(pinLoc);
        }
    }

    @Override
    public void onDepartureAddressRefreshed(DepartureAddress departureAddress) {
        if (listener != null) {
            listener.onDepartureAddressRefreshed(departureAddress);
        }
    }

    /**
     * With bLocation set, returns the last effective fix; its coordinate type 0 maps to "wgs84"
     * and any other value to "gcj02". Without an effective fix, it returns a null latLng and an
     * empty coordinate type. Otherwise it reads the departure point from DepartureInfo.
     */
    com.sdk.address.address.model.AddressHolder getPinLocation(boolean bLocation) {
        String coordSys;
        LatLng latLng = null;
        if (bLocation) {
            DIDILocation d = com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).getLastKnownLocation();
            if (d != null) {
                if (d.isEffective()) {
                    coordSys = d.getCoordinateType() == 0 ?
                            "wgs84" : "gcj02";
                    latLng = new LatLng(d.getLatitude(), d.getLongitude());
                    PoiLogger2.logInfo("departurepin", "pin_loc using loc: " + latLng);
                } else {
                    coordSys = "";
                }
            } else {
                coordSys = "";
            }
        } else {
            coordSys = DepartureInfo.getInstance().getDepartureCoordType();
            latLng = DepartureInfo.getInstance().getDepartureLatLng();
            // When no departure point has been recorded, it falls back to the start point that
            // setDepartureLocation stored.
            if (latLng == null) {
                coordSys = DepartureInfo.getInstance().getStartCoordType();
                latLng = DepartureInfo.getInstance().getStartLatLng();
            }
            PoiLogger2.logInfo("departurepin", "pin_loc using db: " + latLng);

        }
        com.sdk.address.address.model.AddressHolder holder = new com.sdk.address.address.model.AddressHolder();
        holder.latLng = latLng;
        holder.coordinateType = coordSys;
        return holder;
    }

    void setListener(DepartureController.DepartureListener listener) {
        this.listener = listener;
    }

    /** Hears the park lines to draw for the place the pin settles on, and to clear as it moves. */
    void setPoiListener(DepartureController.DeparturePoiListener poiListener) {
        // A null listener is allowed; the park-line calls check for it before use.
        this.poiListener = poiListener;
    }

    void setBubbleVisible(boolean visible) {
        departureController.setBubbleVisible(visible);
    }

    /**
     * Copies position, accuracy, provider, time, bearing, speed, altitude and coordinate type
     * field by field into the controller's own location model.
     */
    private DepartureLocationInfo toModel(DIDILocation responseLocation) {
        DepartureLocationInfo location = new DepartureLocationInfo();
        location.longitude = responseLocation.getLongitude();
        location.latitude = responseLocation.getLatitude();
        location.accuracy = responseLocation.getAccuracy();
        location.provider = responseLocation.getProvider();
        location.time = responseLocation.getTime();
        location.bearing = responseLocation.getBearing();
        location.speed = responseLocation.getSpeed();
        location.altitude = responseLocation.getAltitude();
        location.coordinateType = responseLocation.getCoordinateType();
        return location;
    }

    /**
     * 预览车站电子围栏
     * @param stationPoi
     * @param newPadding
     */
    public void showStationFence(final StationFencePoi stationPoi, final Padding newPadding, final float zoomLevel) {
        // Stores the new padding, so later setDepartureLocation calls use it instead of a computed
        // default.
        this.padding = newPadding;
        if (departureController != null) {
            // Unlike showFunctionArea, this starts the controller when it has not started, so the
            // fence can be shown before start().
            if (!departureController.isStarted()) {
                departureController.start();
            }
            // Marks the pin as moved and, when an effective last fix exists, feeds it to the
            // controller before the fence is drawn.
            DepartureInfo.getInstance().setMoved(true);
            DIDILocation responseLocation = com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).getLastKnownLocation();
            if (responseLocation != null && responseLocation.isEffective()) {
                departureController.updateLocation(toModel(responseLocation));
            }
            departureController.showStationFence(stationPoi, newPadding, zoomLevel);
        }
    }

    /**
     * Does nothing before start(bRefreshCache, ...) has created the controller; setPinOperation
     * follows the same rule.
     */
    void setSugRecPoi(RpcPoi sugRecPoi) {
        if (departureController != null) {
            departureController.setSugRecPoi(sugRecPoi);
            PoiLogger2.logInfo("departurepin", "setSugRecPoi poi: " + sugRecPoi);
        }
    }

    void setPinOperation(String operation) {
       if (departureController != null) {
            departureController.setPinOperation(operation);
            PoiLogger2.logInfo("departurepin", "setPinOperation op: " + operation);
        }
    }

    /**
     * 显示服务区信息
     * @param list
     * @param function
     * @param newPadding
     * @param zoomLevel
     */
    public void showFunctionArea(StationV2FunctionAreaList list, StationV2FunctionArea function, final Padding newPadding, final float zoomLevel) {
        // Skipped silently when the controller is missing or not yet started; nothing is queued
        // for later.
        if (departureController != null && departureController.isStarted()) {
            departureController.showFunctionArea(list, function, newPadding, zoomLevel);
        }
    }

    /**
     * 清空服务区相关的标记和气泡
     */
    public void clearFunctionArea() {
        // Clearing is passed on whenever the controller exists, whether or not it has started.
        if (departureController != null) {
            departureController.clearFunctionArea();
        }
    }

    /**
     * Resets only the controller; DepartureInfo and startPoi keep their values.
     */
    public void reset() {
        if (departureController != null) {
            departureController.reset();
        }
    }

    /**
     * Passes the pause to the controller; the location listener stays registered until
     * resumeLocation or destroy removes it.
     */
    public void onPause() {
        if (departureController != null) {
            departureController.onPause();
        }
    }
}
