/*
 * Keeps the map framed and the passenger markers current while a carpool driver waits at the
 * pickup. onStart stores the route data, builds a passenger tracker, registers for bus events,
 * starts the auto-zoom timer and starts passenger polling; onStop stops the timer, destroys the
 * tracker and unregisters. Passenger results, margin changes, map reset and each timer tick all
 * lead to onRouteUpdated, which gathers the pickup point, the current location, the passengers and
 * midpoints, then passes them to showMarkers. A map gesture stops the timer and the end of the
 * gesture restarts it. The flags mapVisible, operating and zoomPaused are shared by these paths.
 */
package com.didi.nav.sdk.driver.carpool.wait;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.InnerEvent;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.data.event.MsgViewEvent;
import com.didi.nav.sdk.driver.order.base.OrderContract;
import com.didi.nav.sdk.driver.psglocation.PassengerPoller;
import com.didi.nav.sdk.driver.psglocation.PassengerWalkNavTracker;
import com.didi.nav.sdk.driver.utils.NumberUtils;
import com.didi.nav.sdk.driver.utils.RouteUtils;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didichuxing.map.maprouter.sdk.base.BaseRouteData;
import com.didichuxing.map.maprouter.sdk.base.CarpoolRouteData;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.PickUpPoint;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarpoolWaitBusinessPresenter extends com.didi.nav.sdk.driver.order.base.OrderBusinessPresenter
    implements CarpoolWaitContract.MapListener {

    private static final String TAG = "CarpoolWaitBusinessPresenter";

    /**
     * The what-code of the single message the auto-zoom handler acts on. The framing is recomputed
     * 8000 ms after a gesture ends and then again every 8000 ms.
     */
    private static final int MSG_AUTO_ZOOM = 101;
    private static final int AUTO_ZOOM_DELAY_MS = 8000;
    private CarpoolWaitContract.ZoomView zoomView;
    private CarpoolWaitView carpoolView;

    private PassengerWalkNavTracker passengerTracker;
    private CarpoolRouteData driverRoute;
    private List<PassengerInfo> passengers;

    /**
     * Receives polled passenger positions and refreshes the route status, the markers, the tracker
     * and the framing.
     */
    protected PassengerPoller.Callback passengerCallback = new PassengerPoller.Callback() {
        @Override
        public void onResult(List<PassengerInfo> list) {
            // Results that arrive after the business has stopped are dropped.
            if (isBusinessStopped()) {
                NavLog.log(TAG, "onPassengerLocationChange, but is isStopNav, return");
                return;
            }
            // A null or empty result keeps the previous passenger list and markers unchanged.
            if (list != null && list.size() > 0) {
                passengers = list;
                com.didi.nav.sdk.driver.utils.DriverRouteUtils.addRouteStatus(driverRoute, "wait", orderId);
                com.didi.nav.sdk.driver.utils.DriverRouteUtils.removeRouteStatus(driverRoute, "wait", orderId);
                com.didi.nav.sdk.driver.utils.DriverRouteUtils.updatePassengerMarkers(list, orderId, true);
                if (null != passengerTracker) {
                    passengerTracker.updatePassengers(list, getRouteStartPoint(), false, false, orderId);
                    onRouteUpdated();//强制更新一下视野
                }
            }
        }
    };

    /**
     * mapVisible comes from MapVisibleEvent and decides whether a timer tick reframes. operating
     * is true from the start of a gesture until a timer tick or a map reset. zoomPaused makes a
     * pending tick return without rescheduling.
     */
    private boolean mapVisible = true;
    private boolean operating = false;
    private boolean zoomPaused = false;

    public CarpoolWaitBusinessPresenter(com.didi.nav.sdk.driver.order.base.OrderContract.View view, String currentStage, int powerId) {
        super(view, currentStage, powerId);
        // The view must also implement ZoomView, or this cast throws ClassCastException.
        this.zoomView = (CarpoolWaitContract.ZoomView) view;
    }

    @Override
    protected void updateMarkers(LatLng currentLatLng) {

        // Only the first pickup point is passed, so with three pickups getRouteIndexes(1) sees a
        // size mismatch and returns {0}. With one pickup it returns that pickup's own index.
        List<LatLng> routePoints = getRoutePoints(true);
        if (routePoints != null && routePoints.size() > 0) {
            markerController.showRouteMarkers(routePoints, 99, getRouteIndexes(routePoints.size()));
            EventBus.getDefault().post(new com.didi.nav.sdk.driver.data.event.MarkerEvent(markerController.getRouteMarkers()));
        } else {
            // With no pickup points, a single marker is shown at the route start instead.
            markerController.showMarker(getRouteStartPoint(), 98);

            if (markerController.getLastMarker() != null) {
                EventBus.getDefault().post(new com.didi.nav.sdk.driver.data.event.MarkerEvent(markerController.getLastMarker()));
            }
        }
        onRouteUpdated();
    }

    @Override
    protected void onOperationChanged(boolean operation) {
        NavLog.log(TAG, "operationMap isOperation：" + operation);
        if (operation) {
            zoomView.setZoomButtonEnabled(true);
            stopAutoZoom();
            operating = true;
        } else {
            startAutoZoom();
            if (!operating) {
                NavLog.log(TAG, "operationMap updateZoomBtnStatus:");
                zoomView.setZoomButtonEnabled(false);
            }
        }
    }

    /**
     * Returns null until onStart has stored route data.
     */
    private NaviPoi getRouteStartPoi() {
        if (driverRoute != null) {
            return toPoi(driverRoute.getStart());
        }
        return null;
    }

    private LatLng getRouteStartPoint() {
        if (driverRoute != null) {
            return toLatLng(driverRoute.getStart());
        }
        return null;
    }

    @Override
    public void onStart(BaseRouteData businessData) {
        // The business data must be a CarpoolRouteData, and mapHost must be a
        // PassengerPoller.Provider, or a cast here throws.
        driverRoute = (CarpoolRouteData) businessData;
        //初始化乘客Tracker
        passengerTracker = new PassengerWalkNavTracker(
            context,
            3,
            com.didi.nav.sdk.driver.utils.DriverRouteUtils.getRouteSource(businessData),
            com.didi.nav.sdk.driver.utils.DriverRouteUtils.getRouteTarget(businessData),
            (PassengerPoller.Provider) mapHost,
            orderId
        );
        super.onStart(businessData);
        //初始化监听地图可视和自动缩放
        zoomPaused = false;
        EventBus.getDefault().register(this);
        startAutoZoom();
        //开启乘客跟踪
        passengerTracker.startGetPassenger(TAG + "-onStart", passengerCallback);
        NavLog.log(TAG, "onStart()");
    }

    @Override
    protected void onMapReady(DidiMap didiMap) {
        // The tracker's marker drawer is bound only when both the map and the tracker exist.
        // Markers are refreshed in either case.
        if (didiMap != null && passengerTracker != null) {
            //绑定地图
            passengerTracker.initMarkerDrawer(didiMap, com.didi.nav.sdk.driver.utils.DriverRouteUtils.getRouteSegments(driverRoute));
        }
        updateMarkers(null);
    }

    @Override
    protected List<DriverRouteParamReq.PickUpParam> getRouteParams() {
        // Builds pickup parameters, or returns null when there are none; driverRoute must be set, or this
        // throws.
        List<PickUpPoint> points = driverRoute.getPickUpPoints();

        if (points != null && points.size() > 0) {
            LatLng pickUpPoint;
            List<DriverRouteParamReq.PickUpParam> params = new ArrayList<>();
            // One parameter per pickup, in list order, with only the location set.
            for (int i = 0; i < points.size(); i++) {
                DriverRouteParamReq.PickUpParam param = new DriverRouteParamReq.PickUpParam();
                pickUpPoint = toLatLng(points.get(i).getLocation());
                param.location = pickUpPoint;
                params.add(param);
            }
            return params;
        }

        return null;
    }

    /**
     * 获取route的点
     *
     * @param getFirstWhenMultiPickUpPoint 多个站点时是否只获取第一个站点
     */
    private List<LatLng> getRoutePoints(boolean getFirstWhenMultiPickUpPoint) {
        // driverRoute must be set. With no pickup points this returns null rather than an empty
        // list.
        List<PickUpPoint> points = driverRoute.getPickUpPoints();

        if (points != null && points.size() > 0) {
            LatLng pickUpPoint;
            List<LatLng> latLngs = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                pickUpPoint = toLatLng(points.get(i).getLocation());
                latLngs.add(pickUpPoint);
                // Passing true stops after the first pickup, so the list has exactly one point.
                if (getFirstWhenMultiPickUpPoint) {
                    break;
                }
            }
            return latLngs;
        }

        return null;
    }

    @Override
    protected OrderContract.Business getBusiness() {
        // Created on first request and reused after that.
        if (null == carpoolView) {
            carpoolView = new CarpoolWaitView(navigationAdapter);
        }
        return carpoolView;
    }

    @Override
    protected LatLng getCurrentLatLng() {
        // Uses the last known device location, falls back to the route start, and returns null if
        // both are missing.
        LatLng curLatLng = MapUtils.toLatLng(com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).getLastKnownLocation());
        //接口会失败，1 判空 2 给一个兜底
        if (curLatLng != null) {
            return curLatLng;
        } else {
            return getRouteStartPoint();
        }
    }

    @Override
    protected LatLng getEndPoint() {
        // getStartNaviPoi below also uses the route end, while getEndNaviPoi uses the driver's
        // current position.
        return toLatLng(driverRoute.getEnd());
    }

    @Override
    protected NaviPoi getEndNaviPoi() {
        // Sets only the point. Without a location fix it falls back to the route start, or to null
        // when there is no route data.
        LatLng currentLatLng = MapUtils.toLatLng(com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).getLastKnownLocation());
        if (currentLatLng != null) {
            NaviPoi naviPoi = new NaviPoi();
            naviPoi.point = currentLatLng;
            return naviPoi;
        } else {
            return getRouteStartPoi();
        }
    }

    @Override
    protected NaviPoi getStartNaviPoi() {
        return toPoi(driverRoute.getEnd());
    }

    @Override
    public void onStop() {
        super.onStop();
        zoomPaused = true;
        zoomView.resetZoom();
        // stopAutoZoom must run before the handler is nulled below, or a tick already queued would
        // stay in the queue.
        stopAutoZoom();
        if (passengerTracker != null) {
            passengerTracker.destroy();
        }
        passengerCallback = null;
        EventBus.getDefault().unregister(this);
        // With the handler null, later startAutoZoom and stopAutoZoom calls only set the flag.
        autoZoomHandler = null;
        NavLog.log(TAG, "onStop()");
    }

    @Override
    protected void onRouteUpdated() {
        // Example: pickup P, location C and one passenger Q give [P, C, mid(C,P), Q, mid(Q,P)],
        // followed by any positions the tracker holds.
        List<LatLng> points = new ArrayList<>();

        LatLng latLng;
        // All pickups are fetched, but only the first one anchors the framing.
        List<LatLng> p = getRoutePoints(false);
        if (p != null && p.size() > 0) {
            latLng = p.get(0);
        } else {
            latLng = getRouteStartPoint();
        }
        if (latLng != null) {
            points.add(latLng);
        }

        // 取得当前定位点
        if (lastLocation == null) {
            // The last location is cached in the inherited field the first time it is missing.
            lastLocation = com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).getLastKnownLocation();
        }
        if (lastLocation != null) {
            LatLng current = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            points.add(current);
            if (latLng != null) {
                // 加入当前定位和接驾点之间的中间点
                points.add(com.didi.nav.sdk.driver.utils.GeoUtils.getMidPoint(current, latLng));
            }
        }

        // 取乘客点
        if (passengers != null && passengers.size() > 0) {
            for (PassengerInfo p1 : passengers) {
                com.didi.common.navigation.data.NavLocation passengerPoint;
                passengerPoint = p1.getLocation();
                // Passengers with a zero latitude or longitude are left out of the framing.
                if (passengerPoint != null && !NumberUtils.isZero(passengerPoint.latitude) && !NumberUtils.isZero(passengerPoint.longitude)) {
                    LatLng passenger = new LatLng(passengerPoint.latitude, passengerPoint.longitude);
                    points.add(passenger);
                    if (latLng != null) {
                        points.add(com.didi.nav.sdk.driver.utils.GeoUtils.getMidPoint(passenger, latLng));
                    }
                }
            }
        }
        if (passengerTracker != null) {
            List<LatLng> passengerPoints = passengerTracker.getPositions();
            if (passengerPoints != null && !passengerPoints.isEmpty()) {
                points.addAll(passengerPoints);
            }
        }

        //最终自动缩放
        showMarkers(points);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapVisibleEvent(com.didi.nav.sdk.driver.data.event.MapVisibleEvent mapVisibleEvent) {
        // A null event leaves the current visibility unchanged.
        if (mapVisibleEvent != null) {
            //通知地图是否可见
            mapVisible = mapVisibleEvent.isVisible();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgViewEvent(MsgViewEvent msgViewEvent) {
        // A null event hides the message view, the same as a hide event.
        if (msgViewEvent != null && msgViewEvent.isShow()) {
            //通知消息view显示状态
            zoomView.showMsgView();
        } else {
            zoomView.hideMsgView();
        }
    }

    @Override
    public void setTopMargin(int marginPixel) {
        // The margin is stored before reframing so that showMarkers uses the new inset.
        topMargin = marginPixel;
        onRouteUpdated();//更新视野范围
    }

    @Override
    public void setBottomMargin(int marginPixel) {
        bottomMargin = marginPixel;
        onRouteUpdated();//更新视野范围
    }

    @Override
    public void onRefreshRoute() {
        RouteUtils.showRoute(context, false, routeId, false);
    }

    @Override
    public void onMapReset() {
        // Clearing operating lets the next gesture end disable the zoom button again.
        operating = false;
        onRouteUpdated();//视野全览按钮
    }

    private void startAutoZoom() {
        zoomPaused = false;
        if (autoZoomHandler != null) {
            // Removing any pending tick first keeps at most one tick queued and restarts the full
            // 8000 ms delay.
            autoZoomHandler.removeMessages(MSG_AUTO_ZOOM);
            autoZoomHandler.sendEmptyMessageDelayed(MSG_AUTO_ZOOM, AUTO_ZOOM_DELAY_MS);
        }
    }

    private void stopAutoZoom() {
        zoomPaused = true;
        if (autoZoomHandler != null) {
            autoZoomHandler.removeMessages(MSG_AUTO_ZOOM);
        }
    }

    /**
     * The handler runs on the main looper. Each tick reframes only if the map is visible, clears
     * operating and queues the next tick, so the loop continues until stopAutoZoom is called.
     */
    private Handler autoZoomHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.what == MSG_AUTO_ZOOM) {

                // A paused tick does not reschedule, which ends the loop.
                if (zoomPaused) {
                    NavLog.log(TAG, "Auto zoom to full nav return");
                    return;
                }

                if (mapVisible) {
                    NavLog.log(TAG, "Auto zoom to best view");
                    onRouteUpdated();
                }

                operating = false;

                NavLog.log(TAG, "Auto zoom to best view and loop again");
                autoZoomHandler.sendEmptyMessageDelayed(MSG_AUTO_ZOOM, AUTO_ZOOM_DELAY_MS);
            }

            super.handleMessage(msg);
        }
    };

    @Override
    public void onInnerEvent(InnerEvent event) {
        super.onInnerEvent(event);
        NavLog.log(TAG, "onInnerEvent, event:" + event.getClass().getSimpleName()
            + ", isBusinessStopped:" + isBusinessStopped());
        // After the business stops, only the superclass sees the event.
        if (isBusinessStopped()) {
            return;
        }
        if (event instanceof com.didi.nav.sdk.driver.event.RefreshPassengerEvent) {
            // A refresh request restarts passenger polling with the same callback.
            passengerTracker.startGetPassenger(TAG + "-onInnerEvent", passengerCallback);
        }
    }

    /**
     * 获取点的脚标指引
     */
    private int[] getRouteIndexes(int size) {
        // Example: size 2 with pickups of index 1 and 3 gives {1,3}. A null route, no pickups or a
        // size mismatch gives all zeros, and a null pickup entry gives -1.
        int[] indexes = new int[size];
        if (null == driverRoute || size <= 0) {
            return indexes;
        }

        List<PickUpPoint> pickUpPoints = driverRoute.getPickUpPoints();
        if (pickUpPoints == null || pickUpPoints.isEmpty()) {
            return indexes;
        }

        if (pickUpPoints.size() != size) {
            return indexes;
        }

        PickUpPoint locInfo;
        for (int i = 0; i < size; i++) {
            locInfo = pickUpPoints.get(i);
            if (null != locInfo) {
                indexes[i] = locInfo.getIndex();
            } else {
                indexes[i] = -1;
            }
        }
        return indexes;
    }
}
