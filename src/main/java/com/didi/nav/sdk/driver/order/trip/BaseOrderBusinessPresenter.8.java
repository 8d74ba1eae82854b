package com.didi.nav.sdk.driver.order.trip;
import android.location.Location;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.hawiinav.outer.move.VehicleMove;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapCamera;
import com.didi.map.outer.model.MapPoint;
import com.didi.nav.driving.sdk.params.DrivingSdkParams;
import com.didi.nav.sdk.common.BaseNavPresenter;
import com.didi.nav.sdk.common.NavSdkConfig;
import com.didi.nav.sdk.common.entity.NavPoint;
import com.didi.nav.sdk.common.entity.RouteResult;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.TripTypeEnum;
import com.didi.nav.sdk.driver.area.HitAreaRoute;
import com.didi.nav.sdk.driver.hundredthirtysixskgzs.RouteOverlay;
import com.didi.nav.sdk.driver.request.IllegalParkRequester;
import com.didi.nav.sdk.driver.utils.DriverApollo;
import com.didi.nav.sdk.driver.utils.IllegalParkReporter;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavRouteInfo;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.CompositeRouterModel;
import com.didichuxing.map.maprouter.sdk.base.IllegalParkRouterModel;
import com.didichuxing.map.maprouter.sdk.base.LocalRouterModel;
import com.didichuxing.map.maprouter.sdk.base.RouterModel;
import com.didichuxing.security.safecollector.SafeCollector;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base presenter for order trips. It feeds vehicle-move callbacks into illegal-park reporting and
 * leaves the route, point and state hooks to subclasses.
 */
public abstract class BaseOrderBusinessPresenter extends BaseNavPresenter<RouterModel> implements IVehicleMove,
        TripNavigator.Listener {
    // 经纬点数组
    protected List<LatLng> mRoutePoints;
    private int mVehicleMoveType;
    private int          mVMType       = -1;
    // 订单id
    protected String     mOrderId      = "";
    protected boolean    mIsFullMapMode      = false;

    /**
     * Illegal-park event values wait here until flushIllegalParkEvents sends them.
     */
    private final List<Integer> mIllegalParkEventCache = new ArrayList<>();
    private int mIllegalParkShiningRetryTimes = 0;
    /**
     * Hit-area routes keyed by a long id.
     */
    private final Map<Long, HitAreaRoute> mHitAreaRouteCache = new HashMap<>();
    private RouteOverlay driverInfoProvider;

    protected NavRouteInfo mCurrentRouteInfo;

    private RouterModel mRouteModel;

    protected MapCamera mMapCamera;

    protected String mTripTag;

    private boolean isStop = false;

    private int mVehicleMoveIllegalParkRetryTimes;

    protected int mRemainOrderState;

    private String searchId;//违停请求id

    /**
     * Whether the current route model can be used.
     *
     * @return false for a local route model or a composite one whose type is not 2
     */
    private boolean isRouteModelValid() {
        // Local route models are never treated as valid, and composite ones only when their route
        // type is 2.
        if (mRouteModel instanceof LocalRouterModel) {
            return false;
        }
        if (mRouteModel instanceof CompositeRouterModel &&
                ((CompositeRouterModel) mRouteModel).getRouteType() != 2) {
            return false;
        }
        return true;
    }


    protected abstract int getTrackColor();

    protected abstract TripNavigator.Callback getNaviCallback();

    protected abstract NavPoint getCurrentRoute();

    protected abstract List<MapPoint> getViaPoints();

    protected abstract NaviPoi getStartPoi();

    protected abstract NaviPoi getEndPoi();

    protected abstract LatLng getStartLatLng();

    protected abstract LatLng getEndLatLng();

    /**
     * Vehicle move callback.
     *
     * @param i                   car status
     * @param locatDALocationList The collected locations.
     */
    @Override
    public void Callback_VehicleMove(final int i, final List<Location> locatDALocationList) {
        reportVehicleMove2Server(i, locatDALocationList, false);
    }

    protected abstract void onParkStatusChanged(int parkStatus);

    /**
     * 上报车辆启动事件、路线与定位点
     *
     * @param carStatus           车辆状态
     * @param locatDALocationList 定位点集合
     * @param isWalkNavi          为 true 时类型记为 3，否则记为 1
     */
    public void reportVehicleMove2Server(int carStatus, final List<Location> locatDALocationList, boolean isWalkNavi) {
        // The report goes out when the route model is an illegal-park model or the remote switch
        // is on; only when neither holds does it return here.
        if (!(mRouteModel instanceof IllegalParkRouterModel) && !DriverApollo.isIllegalParkForAndroidEnable()) {
            NavLog.d("BaseOrderBusinessPresenter ", "Callback_VehicleMove: DriverApollo.isIllegalParkForAndroidEnable() = "
                    + DriverApollo.isIllegalParkForAndroidEnable());
            return;
        }
        // No report after stop, without a context, when vehicle-move tracking is not running, or
        // once the shining retry count reaches the configured pick-up tip limit.
        if (mContext == null || isStop || !VehicleMove.getInstance().isStart() ||
                mIllegalParkShiningRetryTimes >= DriverApollo.getIllegalParkPickUpTipTimes()) {
            NavLog.d("BaseOrderBusinessPresenter ", "Callback_VehicleMove: isStopped = " + isStop + ", context = " + mContext
                    + ", VehicleMove.getInstance().isStart() = " + VehicleMove.getInstance().isStart()
                    + ", mIllegalParkShiningTimes = " + mIllegalParkShiningRetryTimes
                    + ", DriverApollo.getIllegalParkPickUpTipTimes() = " + DriverApollo.getIllegalParkPickUpTipTimes());
            return;
        }

        // Walk navigation is recorded as type 3 and every other case as type 1.
        if (isWalkNavi) {
            mVehicleMoveType = 3;
        } else {
            mVehicleMoveType = 1;
        }

        // 参数
        final Map<String, Object> params = new HashMap<>();
        params.put("product_id", "260");
        params.put("acc_key", "<ACC_KEY>");
        params.put("app_version", NavSdkConfig.getInstance().getAppVersion());
        params.put("platform", "2");
        // app_id is added only when application info exists, so the server may receive a request
        // without it.
        if (mContext.getApplicationInfo() != null) {
            params.put("app_id", SafeCollector.getPackageName(mContext));
        }
        params.put("map_type", "dmap");
        DIDILocation location = DIDILocationManager.getInstance(mContext).getLastKnownLocation();
        String coordinateType = "gcj02";
        // A coordinate type of 0 on the last known location switches the reported system to wgs84;
        // a missing location or any other type keeps gcj02.
        if (location != null && location.getCoordinateType() == 0) {
            coordinateType = "wgs84";
        }
        params.put("coordinate_type", coordinateType);
        params.put("requester_type", "2");


        params.put("token", DrivingSdkParams.getInstance().getUserInfo().getToken());
        params.put("lang", "zh-CN");
        params.put("uid", NavSdkConfig.getInstance().getUid());
        params.put("api_version", "1.0.1");
        params.put("user_id", NavSdkConfig.getInstance().getUid());
        params.put("caller_id", "map_default");

        // bodies
        final Map<String, Object> bodies = new HashMap<>();
        bodies.put("order_id", mOrderId);
        bodies.put("order_status", 2);
        LatLng start = null;
        // The start comes from the route model's start point, not from getStartLatLng. If the
        // model is null or gives no point, start_lng and start_lat are left out of the body and
        // logged as 0.0.
        if (mRouteModel != null) {
            start = convertToLatLng(mRouteModel.getStartPoint());
        }
        LatLng end = getEndLatLng();
        double startLng = 0.0;
        double startLat = 0.0;
        double endLng = 0.0;
        double endLat = 0.0;
        if (start != null) {
            bodies.put("start_lng", start.longitude);
            bodies.put("start_lat", start.latitude);
            startLng = start.longitude;
            startLat = start.latitude;
        }
        // A null end point leaves end_lng and end_lat out of the body; the log then shows 0.0 for
        // them.
        if (end != null) {
            bodies.put("end_lng", end.longitude);
            bodies.put("end_lat", end.latitude);
            endLng = end.longitude;
            endLat = end.latitude;
        }


        StringBuilder sb = new StringBuilder();
        if (!CollectionUtil.isEmpty(mRoutePoints)) {
            // Only the first N route points are sent, where N is the configured navi line point
            // count. With 500 points and a limit of 200, points 0 to 199 go out.
            int minSize = Math.min(mRoutePoints.size(), DriverApollo.getIllegalParkNaviLinePointCount());
            for (int i = 0; i < minSize; i++) {
                // Points are written as "lng,lat" joined by ";" with no trailing separator, e.g.
                // "116.1,39.9;116.2,39.8". An empty or null list gives an empty string.
                if (i != minSize - 1) {
                    sb.append(mRoutePoints.get(i).longitude).append(",").append(mRoutePoints.get(i).latitude).append(";");
                } else {
                    sb.append(mRoutePoints.get(i).longitude).append(",").append(mRoutePoints.get(i).latitude);
                }
            }
        }
        bodies.put("navi_line", sb.toString());

        StringBuilder sb2 = new StringBuilder();
        // Location points use the same "lng,lat;lng,lat" layout as navi_line, longitude first.
        if (!CollectionUtil.isEmpty(locatDALocationList)) {
            for (int i = 0, len = locatDALocationList.size(); i < len; i++) {
                if (i != len - 1) {
                    sb2.append(locatDALocationList.get(i).getLongitude()).append(",").append(locatDALocationList.get(i).getLatitude()).append(";");
                } else {
                    sb2.append(locatDALocationList.get(i).getLongitude()).append(",").append(locatDALocationList.get(i).getLatitude());
                }
            }
        }
        bodies.put("loc_point", sb2.toString());
        bodies.put("car_status", carStatus);

        bodies.put("urbo", DrivingSdkParams.getInstance().getUserInfo().getUrbo());
        // The search id is the send time in milliseconds and is kept in a field, so each request
        // overwrites the previous id.
        searchId = String.valueOf(System.currentTimeMillis());
        bodies.put("search_id", searchId);
        // The token is masked in the log, while the other request fields are written as they are.
        NavLog.d("BaseOrderBusinessPresenter ", "Callback_VehicleMove, params: app_version = " + NavSdkConfig.getInstance().getAppVersion()
                + ", app_id = " + SafeCollector.getPackageName(mContext) + ", map_type = dmap"
                + ", coordinate_type = " + coordinateType + ", platform = 2"
                + ", requester_type = 2, token = ***"
                + ", uid = " + NavSdkConfig.getInstance().getUid());

        NavLog.d("BaseOrderBusinessPresenter ", "Callback_VehicleMove, bodies: " + ", order_id = " + mOrderId + ", order_status = 2"
                + ", start_lng = " + startLng + ", start_lat = " + startLat + ", end_lng = " + endLng + ", end_lat = " + endLat + ", car_status = " + carStatus
                + ", urbo = " + DrivingSdkParams.getInstance().getUserInfo().getUrbo() + ", search_id = " + searchId);
        IllegalParkRequester.getInstance(mContext).requestIllegalPark(params, bodies, parkLineCallback);
    }

    /**
     * Sends each cached illegal-park event with the map camera's centre as its position, or
     * 0.0/0.0 when there is no camera position. The cache is cleared afterwards, but only while
     * vehicle-move tracking is running; otherwise the events stay cached.
     */
    private void flushIllegalParkEvents() {
        if (!VehicleMove.getInstance().isStart()) {
            return;
        }
        double lng = 0.0;
        double lat = 0.0;
        LatLng startLatLng = mMapCamera != null ? mMapCamera.getPosition() : null;
        if (startLatLng != null) {
            lng = startLatLng.longitude;
            lat = startLatLng.latitude;
        }
        if (!CollectionUtil.isEmpty(mIllegalParkEventCache)) {
            for (int value : mIllegalParkEventCache) {
                IllegalParkReporter.report(2, System.currentTimeMillis(),
                        NavSdkConfig.getInstance().getUid(), value, 2, lng, lat, mOrderId);
            }
        }
        // Clearing after the loop ensures each cached event is reported once per flush.
        mIllegalParkEventCache.clear();
    }

    protected boolean isStopped() {
        return isStop;
    }

    protected boolean hasExtraStrategy() {
        return false;
    }

    protected abstract boolean isNavigationEnabled();

    protected void onRouteStateChanged(int state) {}

    protected abstract boolean isOrderValid();

    protected void onNavigationStarted() {}

    protected abstract void refreshRoute();

    protected abstract void onRouteUpdated(LatLng position, List<NavigationNodeDescriptor> nodes, String routeId);

    protected abstract void onRouteResult(RouteResult result);

    protected abstract void onRouteInfoChanged(NavRouteInfo routeInfo);

    protected abstract void onRouteNodesChanged(List<NavigationNodeDescriptor> nodes);

    protected abstract void onNavigationStateChanged(boolean enabled);

    protected abstract void onArriveStateChanged(boolean arrived, LatLng position);

    protected abstract void startRouteSearch();

    protected abstract String getBusinessTag();

    protected abstract TripTypeEnum getTripType();

    protected abstract void onVisibilityChanged(boolean visible);

    protected void onOrderStateChanged(int state) {}

    protected abstract List<DriverRouteParamReq.WayPoint> getRouteParams();

    protected int getRouteScene() {
        return 0;
    }

    protected boolean isRouteDisplayEnabled() {
        return true;
    }

    protected void onTripFinished() {}

    protected abstract boolean isTripStarted();
}
