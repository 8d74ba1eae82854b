/*
 * Runs the map side of an order's waiting stage: it draws the pickup origin, the order points, the
 * destination, the driver's car and walking passengers, and keeps the camera fitted around them.
 * onStart stores the route, builds the passenger tracker, registers for EventBus events and starts
 * two timers on one main-thread handler. One timer re-fits the camera every 8 s and the other
 * re-requests the route every 60 s. onMapReady builds the navigation adapter and route searcher
 * and then asks for the first route. Passenger poll results, map drags, page visibility, padding
 * changes and zoom-button clicks all feed back into onRouteUpdated or zoomToFitWaitPoints, and
 * onStop tears all of this down.
 */
package com.didi.nav.sdk.driver.staticorder.wait;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DMarker;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.nav.driving.sdk.params.DrivingParams;
import com.didi.nav.sdk.common.InnerEvent;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.NavCommonInfo;
import com.didi.nav.sdk.common.daynight.DayNight;
import com.didi.nav.sdk.common.model.DestinationInfo;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.PointInfo;
import com.didi.nav.sdk.common.hundredthirtysixseqtrsa.RouteRequestParam;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.MarkerFactory;
import com.didi.nav.sdk.common.utils.PhotoUrlStore;
import com.didi.nav.sdk.common.utils.SessionUtils;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.event.MapVisibleEvent;
import com.didi.nav.sdk.driver.data.event.MarkerEvent;
import com.didi.nav.sdk.driver.data.event.ModifyDestinationEvent;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck.SearchRouteParams;
import com.didi.nav.sdk.driver.event.RefreshPassengerEvent;
import com.didi.nav.sdk.driver.order.base.OrderBusinessPresenter;
import com.didi.nav.sdk.driver.order.base.OrderContract;
import com.didi.nav.sdk.driver.order.nav.DriverRouteSearcher;
import com.didi.nav.sdk.driver.psglocation.PassengerPoller;
import com.didi.nav.sdk.driver.psglocation.PassengerWalkNavTracker;
import com.didi.nav.sdk.driver.utils.DriverRouteUtils;
import com.didi.nav.sdk.driver.utils.GeoUtils;
import com.didi.nav.sdk.driver.utils.NavUtils;
import com.didi.nav.sdk.driver.utils.OrderStats;
import com.didi.nav.sdk.driver.utils.NumberUtils;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.sdk.keyreport.LiveViewParams;
import com.didi.sdk.keyreport.ui.widge.LiveViewGalleryActivity;
import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.map.maprouter.sdk.base.BaseRouteData;
import com.didichuxing.map.maprouter.sdk.base.CruiseRoute;
import com.didichuxing.map.maprouter.sdk.base.OrderPoint;
import com.didichuxing.map.maprouter.sdk.base.OrderRoute;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.security.safecollector.SafeCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view host given to the constructor must also implement StaticOrderView.ZoomOperator, because
 * the constructor casts it to that type.
 */
public class WaitBusinessPresenter extends OrderBusinessPresenter
        implements MarkerFactory.Listener, StaticOrderView.ViewCallback {
    private static final String TAG = "WaitBusinessPresenter ";
    /**
     * Holds the latest passenger list from the poller. It is replaced only when a poll returns at
     * least one passenger, so an empty or null result keeps the previous list.
     */
    private List<PassengerInfo> passengers;

    /**
     * Each handled MSG_AUTO_ZOOM posts itself again with this delay, so the camera is re-fitted
     * every 8000 ms while auto zoom is not stopped.
     */
    private static final int AUTO_ZOOM_DELAY_MS = 8 * 1000;
    private static final int MSG_AUTO_ZOOM = 101;
    /**
     * MSG_ZOOM_REFRESH also posts itself again, so the route is requested once every 60000 ms.
     */
    private static final int ZOOM_REFRESH_DELAY_MS = 60 * 1000;
    private static final int MSG_ZOOM_REFRESH = 102;

    /**
     * Built lazily by createRouteHolder and reused after that, so it keeps the navigationAdapter
     * that existed when it was first built.
     */
    private DriverRouteSearcher routeAdapter;
    // 巡航待上一单相关标志
    private boolean isCruiseWait;
    /**
     * Limits the zoom guide to one showing per presenter. The retry count kept in PhotoUrlStore
     * limits it across presenters.
     */
    private boolean zoomRetried;

    /**
     * This is the same object as the view host, cast once in the constructor.
     */
    private StaticOrderView.ZoomOperator zoomOperator;
    /**
     * Set in onStart. getEndPoint and getStartNaviPoi dereference it without a check, so they must
     * only run after onStart.
     */
    private OrderRoute naviRoute;
    /**
     * Created in onStart before super.onStart runs, so anything the base class triggers during
     * start already sees a tracker. It is destroyed in onStop.
     */
    private PassengerWalkNavTracker passengerLocator;
    /**
     * Set to null in onStop. onInnerEvent checks isBusinessStopped before handing this callback to
     * the tracker again.
     */
    private PassengerPoller.Callback passengerCallback = new PassengerPoller.Callback() {
        @Override
        public void onResult(List<PassengerInfo> passengerList) {
            // Results that arrive after the business has stopped are dropped, so markers are not
            // redrawn on a closed page.
            if (isBusinessStopped()) {
                NavLog.d(TAG, "onPassengerLocationChange, but is isStopNav, return");
                return;
            }
            if (passengerList != null && passengerList.size() > 0) {
                passengers = passengerList;
                DriverRouteUtils.addRouteStatus(naviRoute, "wait", orderId);
                DriverRouteUtils.removeRouteStatus(naviRoute, "wait", orderId);
                // The passenger markers and the walking tracker both get the new positions, and
                // the tracker is given the pickup origin as the reference point.
                DriverRouteUtils.updatePassengerMarkers(passengerList, orderId, true);
                if (passengerLocator != null) {
                    passengerLocator.updatePassengers(passengerList, getOriginPoint(), false, false, orderId);
                    // While the user is dragging the map the camera is not re-fitted, so it does
                    // not jump away from where the user moved it.
                    if (!operationMapOn) {
                        onRouteUpdated();
                    }
                }
            }
        }
    };

    /**
     * The handler checks this flag before reading the message type, so while it is true both
     * auto-zoom and route-refresh messages are dropped without being posted again.
     */
    private boolean autoZoomStopped = false;
    /** Whether the camera follows what the page shows (false while the map is covered). */
    private boolean markerFollowEnabled = true;
    //拖动地图状态
    private boolean operationMapOn = false;
    /**
     * Both timers share this handler and are told apart by msg.what. onStop sets it to null, which
     * is why every start and stop helper checks it for null first.
     */
    private Handler zoomHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (autoZoomStopped) {
                NavLog.d(TAG, "Auto zoom to best view and is stopped");
                return;
            }
            if (msg != null) {
                switch (msg.what) {
                    case MSG_AUTO_ZOOM:
                        if (markerFollowEnabled) {
                            NavLog.d(TAG, "Auto zoom to best view");
                            onRouteUpdated();
                        }
                        // The drag flag is cleared on every tick, so a drag blocks
                        // passenger-driven re-fits only until the next 8 s tick.
                        operationMapOn = false;
                        NavLog.d(TAG, "Auto zoom to best view and begin again");
                        zoomHandler.sendEmptyMessageDelayed(MSG_AUTO_ZOOM, AUTO_ZOOM_DELAY_MS);
                        break;
                    case MSG_ZOOM_REFRESH:
                        // Periodic route refresh. It posts itself again after each request, so the
                        // cycle runs until stopZoomRefreshTimer or onStop.
                        requestRoute();
                        zoomHandler.sendEmptyMessageDelayed(MSG_ZOOM_REFRESH, ZOOM_REFRESH_DELAY_MS);
                        break;
                }
            }
        }
    };

    /**
     * 点击标记点，打开实景图片
     */
    private final DidiMap.OnMarkerClickListener markerClickListener = new DidiMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(DMarker dMarker) {
            return handleMarkerClick((Marker) dMarker);
        }

        @Override
        public boolean handleMarkerClick(Marker marker) {
            if (lastLocation == null) {
                lastLocation = DIDILocationManager.getInstance(context).getLastKnownLocation();
            }
            LatLng latLng = null;
            if (lastLocation != null) {
                latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            }
            boolean isNight = false;
            if (latLng != null) {
                isNight = DayNight.isNight(latLng);
            }

            String iconKey = isNight ? PhotoUrlStore.getInstance(context).getNightIcon()
                    : PhotoUrlStore.getInstance(context).getDayIcon();
            // The chosen icon key is stored for stats before any gallery is opened, even if no
            // route origin exists.
            OrderStats.saveMarkerIcon(orderId, iconKey);

            Set<String> photoDayUrls = PhotoUrlStore.getInstance(context).getDayUrls();
            Set<String> photoNightUrls = PhotoUrlStore.getInstance(context).getNightUrls();
            List<String> photoUrls = new ArrayList<>();
            // The current period's photos come first and the other period's photos are appended.
            // For example, at night with 2 night URLs and 3 day URLs the list has 5 entries, the 2
            // night ones first.
            if (isNight) {
                if (!CollectionUtil.isEmpty(photoNightUrls)) {
                    photoUrls.addAll(photoNightUrls);
                }
                if (!CollectionUtil.isEmpty(photoDayUrls)) {
                    photoUrls.addAll(photoDayUrls);
                }
            } else {
                if (!CollectionUtil.isEmpty(photoDayUrls)) {
                    photoUrls.addAll(photoDayUrls);
                }
                if (!CollectionUtil.isEmpty(photoNightUrls)) {
                    photoUrls.addAll(photoNightUrls);
                }
            }
            if (CollectionUtil.isEmpty(photoDayUrls)) {
                NavLog.d(TAG, "onMarkerClick, photoDayUrls is null");
            }
            if (CollectionUtil.isEmpty(photoNightUrls)) {
                NavLog.d(TAG, "onMarkerClick, photoNightUrls is null");
            }
            // The live-view page opens only when the route and its origin exist, because the
            // origin supplies poiId. Otherwise only the stats and logs above happen.
            if (naviRoute != null) {
                RoutePoint origin = naviRoute.getOrigin();
                if (origin != null) {
                    LiveViewParams param = new LiveViewParams();
                    param.isNight = isNight;
                    param.uid = NavCommonInfo.getInstance().getUid();
                    param.orderId = orderId;
                    param.poiId = origin.poiId;
                    param.photoKey = PhotoUrlStore.getInstance(context).getPhotoKey();
                    param.scene = "pickup_guide_pic";
                    param.title = PhotoUrlStore.getInstance(context).getPhotoTitle();
                    param.photoUrls = photoUrls;
                    param.token = DrivingParams.getInstance().getSession().getToken();
                    param.productId = "260";
                    param.cityId = "";
                    //跟踪参数
                    param.traceId = SessionUtils.getTraceId(context);
                    param.deviceId = SafeCollector.getDeviceId(context);
                    param.extra = "";
                    NavUtils.openLiveView(context, param);
                }
            }
            return false;
        }
    };

    /**
     * Throws ClassCastException if viewHost does not implement StaticOrderView.ZoomOperator.
     */
    public WaitBusinessPresenter(OrderContract.View viewHost,
                                 String orderId,
                                 int showFor) {
        super(viewHost, orderId, showFor);
        zoomOperator = (StaticOrderView.ZoomOperator) viewHost;
    }

    @Override
    public void showTip(boolean success, String msg) {
        // The tip report uses 0 for success and 1 for failure.
        int failFlag = 0;
        if (!success) {
            failFlag = 1;
        }
        OrderStats.reportTip(orderId, msg, failFlag);
    }

    @Override
    protected void updateMarkers(final LatLng destination) {
        // Does nothing until the base class has a marker controller, so it is safe to call before
        // the map is ready.
        if (markerController == null) {
            return;
        }
        LatLng latLng = null;
        if (lastLocation != null) {
            latLng = new
                    LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
        boolean isNight = false;
        if (latLng != null) {
            isNight = DayNight.isNight(latLng);
        }
        // Uses the same day/night icon choice as the marker click, but reads only the cached
        // lastLocation without falling back to the location manager.
        String iconKey = isNight
                ? PhotoUrlStore.getInstance(context).getNightIcon()
                : PhotoUrlStore.getInstance(context).getDayIcon();
        markerController.addMarker(getOriginPoint(), iconKey, 64, markerClickListener, this);
        markerController.showMarker(getOriginPoint(), 99);

        // One PointInfo per order point. This is null when there is no route or no order points.
        markerController
                .setPointInfos(getStartPoint());

        // Other subscribers receive the controller's last marker through EventBus right after the
        // origin marker is added.
        if (markerController.getLastMarker() != null) {
            EventBus.getDefault().post(new MarkerEvent(markerController.getLastMarker()));
        }
        //终点
        if (destination != null) {
            markerController.showDestination(destination, 98);
        }


        // The driver point is not moved when the given destination matches the route's own
        // destination within 0.00001 degrees on both axes. For example, a route end of (30.0,
        // 120.0) and a destination of (30.000005, 120.000003) differ by at most 0.000005, so the
        // marker stays put.
        boolean moveMarkerEnabled = true;
        if (naviRoute != null) {
            LatLng routeEndPoint = toLatLng(naviRoute.getDestination());
            if (routeEndPoint != null && destination != null
                    && Math.abs(routeEndPoint.latitude - destination.latitude) <= 0.00001f
                    && Math.abs(routeEndPoint.longitude - destination.longitude) <= 0.00001f) {
                moveMarkerEnabled = false;
            }
        }
        if (destination != null && moveMarkerEnabled) {
            markerController
                    .updateDriverPoint(destination);
        }

        if (naviRoute != null) {
            LatLng latLng3 = toLatLng(naviRoute.getDestination());
            if (latLng3 != null) {
                markerController
                        .showEndPoint(latLng3, 99);
            }
        }
        // The car marker uses a fresh last-known fix with its bearing rather than the cached
        // lastLocation.
        DIDILocation diLocation = DIDILocationManager
                .getInstance(context).getLastKnownLocation();
        if (diLocation != null) {
            markerController.updateCarMarker(new LatLng(diLocation.getLatitude(), diLocation.getLongitude()),
                    diLocation.getBearing(),
                    95);
        }

        // The tracker redraws passenger walking paths against the current route, using the pickup
        // origin as the anchor.
        if (passengerLocator != null) {
            passengerLocator.trackRoute(naviRoute, true, getOriginPoint());
        }

    }

    /**
     * 请求线路
     */
    @Override
    protected void requestRoute() {
        super.requestRoute();
        // Route start and end stats are reported only for normal orders. A CruiseRoute sets
        // isCruiseWait, which suppresses these reports.
        if (!isCruiseWait) {
            OrderStats.reportRouteStart(orderId);
        }
    }

    @Override
    protected void onRouteResult(String error) {
        super.onRouteResult(error);
        if (!isCruiseWait) {
            OrderStats.reportRouteEnd(orderId);
        }
    }

    /**
     * Converts each order point into a PointInfo that keeps its location, name and type.
     */
    private List<PointInfo> getStartPoint() {
        if (naviRoute != null) {
            List<OrderPoint> waypoints = naviRoute.getOrderPoints();
            if (waypoints != null && waypoints.size() > 0) {
                List<PointInfo> routePoints = new ArrayList<>();
                for (OrderPoint point : waypoints) {
                    PointInfo info = new PointInfo();
                    info.latLng = toLatLng(point.location);
                    info.iconType = 99;
                    info.title = point.name;
                    info.type = point.type;
                    routePoints.add(info);
                }
                return routePoints;
            }
        }
        return null;
    }

    @Override
    protected void onOperationChanged(boolean isOperation) {
        NavLog.d(TAG, "operationMap isOperation\uff1a" + isOperation);
        // When a drag starts, the zoom button is set to status 2, auto zoom stops and the drag
        // flag is set. When it ends, auto zoom is re-armed for 8 s, but operationMapOn stays true
        // until the next tick or a zoom click.
        if (isOperation) {
            zoomOperator.updateZoomStatus(true, 2);
            zoomOperator.onPause();
            stopAutoZoomTimer();
            operationMapOn = true;
        } else {
            startAutoZoomTimer();
            if (!operationMapOn) {
                NavLog.d(TAG, "operationMap updateZoomStatus");
            }
        }
    }

    @Override
    public void onStart(BaseRouteData route) {
        // naviRoute and passengerLocator must be set before super.onStart and updateMarkers,
        // because both read them.
        naviRoute = (OrderRoute) route;
        passengerLocator =
                new PassengerWalkNavTracker(context, 2,
                        DriverRouteUtils.getRouteSource(route), DriverRouteUtils.getRouteTarget(route),
                        (PassengerPoller.Provider) mapHost, orderId);

        super.onStart(route);
        autoZoomStopped = false;
        isCruiseWait = naviRoute instanceof CruiseRoute;

        // Each onStart must be paired with onStop, because EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);
        startAutoZoomTimer();
        passengerLocator.startGetPassenger("WaitBusinessPresenter -onStart", passengerCallback);
        startZoomRefreshTimer();
        // The destination passed in is null when the route destination is (0,0), so no destination
        // marker is drawn in that case.
        updateMarkers(getEndPoint());

        zoomOperator.setZoomVisible(false);

        // 设置显示区域大小
        leftPadding = rightPadding = MapUtils.dp2px(context, 65) - 100;

        NavLog.d(TAG, "onStart(), isCruiseWait:" + isCruiseWait);
    }

    @Override
    protected DriverRouteSearcher createRouteHolder() {
        if (routeAdapter == null) {
            routeAdapter = new DriverRouteSearcher(navigationAdapter);
        }
        return routeAdapter;
    }

    /**
     * Prefers the device's last known fix and falls back to the pickup origin. The result is null
     * only when there is no fix and no route.
     */
    @Override
    protected LatLng getCurrentLatLng() {
        DIDILocation location = DIDILocationManager
                .getInstance(context)
                .getLastKnownLocation();
        LatLng latLng = MapUtils.toLatLng(location);
        if (latLng != null) {
            return latLng;
        }
        return getOriginPoint();
    }

    /**
     * Returns the route origin, or null when onStart has not run yet.
     */
    private LatLng getOriginPoint() {
        LatLng latLng;
        if (naviRoute != null) {
            latLng = toLatLng(naviRoute.getOrigin());
            return latLng;
        }
        return null;
    }

    /**
     * A destination at exactly (0,0) counts as having no destination, so the method returns null
     * instead of a point.
     */
    @Override
    protected LatLng getEndPoint() {
        RoutePoint point = naviRoute.getDestination();
        LatLng result = null;
        if (point != null && point.latLng != null) {
            // 空点位置为0，0
            if (point.latLng.latitude == 0d
                    && point.latLng.longitude == 0d) {
                result = null;
            } else {
                result = toLatLng(point);
            }
        }
        return result;
    }

    @Override
    protected NaviPoi getEndNaviPoi() {
        NaviPoi target = new NaviPoi();
        target.point = getCurrentLatLng();
        return target;
    }

    @Override
    protected NaviPoi getStartNaviPoi() {
        NaviPoi result = null;
        RoutePoint point = naviRoute.getDestination();
        if (point != null && point.latLng != null) {
            // 空点位置为0，0
            if (point.latLng.latitude == 0d
                    && point.latLng.longitude == 0d) {
                result = null;
            } else {
                result = toPoi(point);
            }
        }
        return result;
    }


    /*************************** Event 回调通知 Start ****************************/

    /**
     * 短信按钮展示影响放大缩小
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent event) {
        if (event != null && event.isShow()) {
            zoomOperator.showOperation();
        } else {
            zoomOperator.hideOperation();
        }
    }

    /**
     * 拖动地图收到的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapVisibleEvent(MapVisibleEvent event) {
        if (event != null) {
            markerFollowEnabled = event.isVisible();
            if (markerFollowEnabled) {
                startAutoZoomTimer();
            } else {
                stopAutoZoomTimer();
            }
        }
    }

    /**
     * 重新搜索路线
     * 车主端 地图上选点更改终点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationEvent(ModifyDestinationEvent event) {
        if (event != null && event.getDestination() != null) {
            DestinationInfo destination = event.getDestination();
            if (destination != null && destination.getLatLng() != null) {
                requestRoute();
                if (markerController != null) {
                    markerController.showDestination(destination.getLatLng(), 98);
                }
                onRouteUpdated();
            }
        }
    }

    /**
     * 重新搜索路线 车主端 地图上选点 乘客选择点进行变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyDestinationByPassengerEvent(SearchRouteParams searchRouteParams) {
        if (searchRouteParams != null && searchRouteParams.getDestination() != null) {
            DestinationInfo destination = searchRouteParams.getDestination();
            if (destination != null && destination.getLatLng() != null) {
                requestRoute();
                if (markerController != null) {
                    markerController.showDestination(destination.getLatLng(), 98);
                }
                onRouteUpdated();
            }
        }
    }

    /*************************** Event 回调通知 End ****************************/
    @Override
    public void onStop() {
        super.onStop();
        autoZoomStopped = true;
        zoomOperator.clearZoom();
        stopAutoZoomTimer();
        stopZoomRefreshTimer();
        // Clears the photo data and the gallery cache so the next order does not show this order's
        // pickup pictures.
        clearCachedRouteData();
        if (passengerLocator != null) {
            passengerLocator.destroy();
        }

        passengerCallback = null;
        EventBus.getDefault().unregister(this);

        zoomHandler = null;

        NavLog.d(TAG, "onStop()");
    }

    @Override
    public void clearRoute() {
        NavUtils.clearNaviRoute(context, false, routeId,false);
    }

    /*************************** 放大缩小按钮 Start ****************************/
    @Override
    public void onZoomClick() {
        operationMapOn = false;
        int zoomBtnStatus = zoomOperator.getZoomStatus();
        if (zoomBtnStatus == 2) {
            onRouteUpdated();
            if (!isCruiseWait) {
                OrderStats.reportZoomIn(orderId, 2, 1);
            }
        } else if (zoomBtnStatus == 1) {
            zoomToFitWaitPoints();
            if (!isCruiseWait) {
                OrderStats.reportZoomOut(orderId, 2, 1);
            }
        } else {
            NavLog.e(TAG, "onZoomClick, err, zoomBtnStatus:" + zoomBtnStatus);
        }
    }


    @Override
    protected void onRouteUpdated() {
        List pointList = new ArrayList<>();

        LatLng originPoint = getOriginPoint();
        if (originPoint != null) {
            pointList.add(originPoint);
            if (lastLocation == null) {
                lastLocation =
                        DIDILocationManager.getInstance(context)
                                .getLastKnownLocation();
            }

            if (lastLocation != null) {
                LatLng originDriverPoint =
                        new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                pointList.add(originDriverPoint);

                // The midpoints add extra points between each position and the pickup origin to
                // the area the camera fits.
                pointList.add(GeoUtils.getMidPoint(originDriverPoint, originPoint));
            }
        }

        if (passengerLocator != null && originPoint != null) {
            List<LatLng> passengerPoints = passengerLocator.getPositions();
            if (passengerPoints != null && passengerPoints.size() > 0) {
                for (LatLng point : passengerPoints) {
                    // A passenger is skipped here if either its latitude or its longitude is zero.
                    if (point != null
                            && !NumberUtils.isZero(point.latitude)
                            && !NumberUtils.isZero(point.longitude)) {
                        pointList.add(point);
                        pointList.add(GeoUtils.getMidPoint(point, originPoint));
                    }

                }
            }
        }

        if (naviRoute != null && naviRoute.hasDestination()) {
            LatLng endPoint = getEndPoint();
            if (endPoint != null) {
                pointList.add(endPoint);
            }

            if (!CollectionUtil.isEmpty(displayRoutePoints)) {
                pointList.addAll(displayRoutePoints);
            }
        }

        //加入乘客位置到缩放后区域中
        if (passengerLocator != null) {
            List<LatLng> passengerPoints = passengerLocator.getPositions();
            if (passengerPoints != null && !passengerPoints.isEmpty()) {
                pointList.addAll(passengerPoints);
            }
        }

        showMarkers(pointList);
        startAutoZoomTimer();
        // The zoom button is shown, at status 1, only when route points are displayed. For
        // example, a stored retry count of 2 shows the guide and stores 3, so later presenters
        // never show it again.
        if (!CollectionUtil.isEmpty(displayRoutePoints)) {
            zoomOperator.updateZoomStatus(true, 1);
            if (!zoomRetried) {
                int zoomRetryCount = PhotoUrlStore.getInstance(context).getRetryCount();
                if (zoomRetryCount < 3) {
                    zoomOperator.showZoomGuide();
                    zoomRetried = true;
                    PhotoUrlStore.getInstance(context).setRetryCount(zoomRetryCount + 1);
                }
            }
        } else {
            zoomOperator.setZoomVisible(false);
        }
    }

    /*************************** 放大缩小按钮 End ****************************/

    /**
     * 路线参数
     */
    @Override
    protected List<DriverRouteParamReq.WayPoint> getRouteParams() {
        if (naviRoute != null) {
            List<OrderPoint> waypoints = naviRoute.getOrderPoints();
            if (waypoints != null && waypoints.size() > 0) {
                List<DriverRouteParamReq.WayPoint> params = new ArrayList<>();
                for (OrderPoint point : waypoints) {
                    DriverRouteParamReq.WayPoint param = new DriverRouteParamReq.WayPoint();
                    param.point = toLatLng(point.location);
                    param.orderId = point.orderId;
                    param.status = point.status;
                    param.poiId = point.poiId;
                    params.add(param);
                }
                return params;
            }
        }
        return null;
    }

    @Override
    protected void onMapReady(DidiMap map) {
        if (map != null && passengerLocator != null) {
            passengerLocator.initMarkerDrawer(map, DriverRouteUtils.getRouteSegments(naviRoute));
        }

        RouteRequestParam param = new RouteRequestParam.Builder()
                .withBusinessFlag(false)
                .withNaviEngine(getNaviSource())
                .withOrderId(orderId)
                .withBusinessFlag(isBusinessStopped())
                .withDispatchId("")
                .withDispatchType("")
                .withPassengerId("")
                .withSource(NavSource.DRAW.getValue())
                .withMapVersion(NavCommonInfo.getInstance().getDeviceId())
                .withNewVecEnlargeMapEnable(true)
                .withYawResidentialEnable(false)
                .withNewAccidentBubbleEnable(false)
                .withAutoNav(false)
                .build();

        navigationAdapter = new NavigationAdapter(context, map, param);
        routeHolder = createRouteHolder();
        requestRoute();
    }

    private void startAutoZoomTimer() {
        // Clears the stop flag and any pending tick, so at most one auto-zoom message is queued
        // and each call pushes the next fit a full 8 s away.
        autoZoomStopped = false;
        if (zoomHandler != null) {
            //定时自动回到最合适的展示区域
            zoomHandler.removeMessages(MSG_AUTO_ZOOM);
            zoomHandler.sendEmptyMessageDelayed(MSG_AUTO_ZOOM, AUTO_ZOOM_DELAY_MS);
        }
    }

    private void stopAutoZoomTimer() {
        // The flag also blocks any queued route-refresh message from being handled.
        autoZoomStopped = true;
        if (zoomHandler != null) {
            zoomHandler.removeMessages(MSG_AUTO_ZOOM);
        }
    }

    private void startZoomRefreshTimer() {
        // Removing the pending message first keeps only one refresh queued.
        if (zoomHandler != null) {
            zoomHandler.removeMessages(MSG_ZOOM_REFRESH);
            zoomHandler.sendEmptyMessageDelayed(MSG_ZOOM_REFRESH, ZOOM_REFRESH_DELAY_MS);
        }
    }

    private void stopZoomRefreshTimer() {
        if (zoomHandler != null) {
            zoomHandler.removeMessages(MSG_ZOOM_REFRESH);
        }
    }

    private void clearCachedRouteData() {
        // Photo keys and icons are reset to empty strings and the URL sets to null. The
        // marker-click code treats null sets as empty.
        PhotoUrlStore.getInstance(context).setPhotoKey("");
        PhotoUrlStore.getInstance(context).setPhotoTitle("");
        PhotoUrlStore.getInstance(context).setDayUrls(null);
        PhotoUrlStore.getInstance(context).setNightUrls(null);
        PhotoUrlStore.getInstance(context).setDayIcon("");
        PhotoUrlStore.getInstance(context).setNightIcon("");
        LiveViewGalleryActivity.clearCache();
    }

    @Override
    public void setTopPadding(int padding) {
        topPadding = padding;
        //刷新自动调整区域
        onRouteUpdated();
    }

    @Override
    public void setBottomMargin(int margin) {
        bottomMargin = margin;
        onRouteUpdated();
    }

    @Override
    public void onInnerEvent(InnerEvent event) {
        super.onInnerEvent(event);
        NavLog.d(TAG, "onInnerEvent, event:" + event.getClass().getSimpleName()
                + ", isBusinessStopped:" + isBusinessStopped());
        // Events that arrive after stop are ignored. A RefreshPassengerEvent restarts passenger
        // polling with the same callback.
        if (isBusinessStopped()) {
            return;
        }
        if (event instanceof RefreshPassengerEvent) {
            passengerLocator.startGetPassenger("WaitBusinessPresenter -onInnerEvent", passengerCallback);
        }
    }

    private void zoomToFitWaitPoints() {
        // Fits the camera to the origin, the driver, the destination, the route points and the
        // passengers, with no midpoints. It does not check hasDestination. It then marks the zoom
        // button as status 2, so the next click goes back to the full fit.
        List<LatLng> pointList = new ArrayList<>();
        LatLng originPoint = getOriginPoint();
        if (originPoint != null) {
            pointList.add(originPoint);

            if (lastLocation == null) {
                lastLocation =
                        DIDILocationManager.getInstance(context).getLastKnownLocation();
            }

            if (lastLocation != null) {
                LatLng originDriverPoint =
                        new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                pointList.add(originDriverPoint);
            }
        }

        LatLng endPoint = getEndPoint();
        if (endPoint != null) {
            pointList.add(endPoint);
        }

        if (!CollectionUtil.isEmpty(displayRoutePoints)) {
            pointList.addAll(displayRoutePoints);
        }

        //加入乘客位置到缩放后区域中
        List<LatLng> passengerPoints = null;
        if (passengerLocator != null) {
            passengerPoints = passengerLocator.getPositions();
        }
        if (passengerPoints != null && !passengerPoints.isEmpty()) {
            pointList.addAll(passengerPoints);
        }

        showMarkers(pointList);
        startAutoZoomTimer();

        zoomOperator.updateZoomStatus(true, 2);
        zoomOperator.onPause();
    }
}
