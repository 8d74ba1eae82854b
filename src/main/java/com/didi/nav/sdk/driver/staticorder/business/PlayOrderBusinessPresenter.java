/*
 * Shows a driver's play order as a static preview on the map: start and end markers, pass-point,
 * drop-by and waypoint markers, a purple route line, and a camera fitted around them. onStart
 * stores the order and registers with EventBus, and onStop unregisters. Once the map is ready,
 * markers are drawn and the camera is fitted. A NavigationAdapter is then built with route and
 * preview turned off, and a route is requested with the order's pass points as waypoints. Margin
 * events from EventBus replace the camera insets and fit the camera again.
 */
package com.didi.nav.sdk.driver.staticorder.business;

import android.graphics.Color;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.NavConfigCenter;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.param.NavigationAdapterParam;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.data.NavSource;
import com.didi.nav.sdk.driver.data.event.PlayOrderMapMarginEvent;
import com.didi.nav.sdk.driver.startendcomp.StartEndMarkerComponent;
import com.didi.nav.sdk.driver.startendcomp.StartEndMarkerInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.NavigationRoute;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.OrderInfo;
import com.didichuxing.map.maprouter.sdk.base.OrderPoint;
import com.didichuxing.map.maprouter.sdk.base.PassPoint;
import com.didichuxing.map.maprouter.sdk.base.PlayOrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayOrderBusinessPresenter extends com.didi.nav.sdk.driver.order.business.OrderBusinessPresenter implements PlayOrderContract.Presenter {

    private final static String TAG = "PlayOrderBusinessPresenter";
    /**
     * Horizontal camera insets passed to calculateCameraPosition; set by the constructor and
     * replaced by every margin event.
     */
    private int leftPadding, rightPadding;
    /**
     * Drop-by and waypoint markers from the last updateMarkers call; onRouteUpdated adds them to
     * the marker list it gives the camera fit.
     */
    private List<Marker> markers;
    /**
     * Created lazily by getRouteCallback and then reused, so it keeps the adapter it was built
     * with.
     */
    private PlayOrderNavigator navigator;

    /**
     * Built once, on the first updateMarkers call that finds a map view; later calls do not change
     * its start or end point.
     */
    private StartEndMarkerComponent startEndComponent;
    private PlayOrderInfo orderModel;
    /**
     * 10 dp in pixels, added to both the top and the bottom camera padding in onRouteUpdated.
     */
    private final int markerOffset;

    /**
     * bottomMargin is a base-class field, so it can only be set after super(); the padding values
     * are the starting insets until a margin event replaces them.
     */
    public PlayOrderBusinessPresenter(com.didi.nav.sdk.driver.order.business.OrderContract.View navParam,
                           String layoutID,
                           int tripType, int bottomMargin, int leftPadding, int rightPadding) {
        super(navParam, layoutID, tripType);
        this.bottomMargin = bottomMargin;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        markerOffset = MapUtils.dp2px(appContext, 10.0F);
    }

    @Override
    public void onStart(OrderInfo payload) {
        // Set before super.onStart so that any override the base class reaches from there already
        // sees the order; a payload that is not a PlayOrderInfo throws ClassCastException here.
        this.orderModel = (PlayOrderInfo) payload;
        super.onStart(payload);
        NavLog.i(TAG, "onStart()");
        // EventBus throws if this object is already registered, so each onStart needs a matching
        // onStop first.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onMapReady(DidiMap didiMap) {
        // Markers are drawn before the camera fit so that onRouteUpdated can collect them. The
        // adapter must exist before getRouteCallback runs, because the navigator captures
        // navigationAdapter when it is first created and is never rebuilt.
        didiMap.setMyLocationEnabled(false);
        updateMarkers(getEndPoint());
        onRouteUpdated();
        NavigationAdapterParam navigationAdapterParam = new NavigationAdapterParam.Builder()
                .withNewVecEnlargeMapEnable(false)
                .withNaviSource(getNaviSource())
                .withLayoutId(LAYOUT_ID)
                .withTripType(tripType)
                .withDispatchId("")
                .withDispatchType("")
                .withOrderId("")
                .withSource(NavSource.DRAW.getValue())
                .withConfig(NavConfigCenter.getInstance().getConfig())
                .withBtsScene(true)
                .withRouteEnable(false)
                .withDolphin(false)
                .withPreview(false)
                .build();
        navigationAdapter = new NavigationAdapter(context, didiMap, navigationAdapterParam);
        routeHandler = getRouteCallback();
        requestRoute();
    }

    /**
     * Left empty because this static order view ignores state changes, page changes and visibility
     * changes.
     */
    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onNaviPageChanged(int pageIndex) {

    }

    @Override
    protected void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onStop() {
        super.onStop();
        NavLog.i(TAG, "onStop()");
        // Matches the register in onStart, so the presenter stops getting margin events after it
        // stops.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. The event replaces all three insets together and then fits the
     * camera again; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayOrderMapBottomMarginChangedEvent(PlayOrderMapMarginEvent changedEvent) {
        if (changedEvent != null) {
            this.bottomMargin = changedEvent.getBottomMargin();
            this.leftPadding = changedEvent.getPaddingLeft();
            this.rightPadding = changedEvent.getPaddingRight();
            onRouteUpdated();
        }
    }

    /**
     * Maps each pass point, in order, to a route waypoint with its point, POI id, name and
     * address; two pass points give two waypoints. Returns null, not an empty list, when there is
     * no order or no pass points.
     */
    @Override
    protected List<DriverRouteParamReq.WayPoint> buildRouteParams() {
        if (orderModel != null) {
            List<PassPoint> passwayList = orderModel.getPassPoints();
            if (passwayList != null && passwayList.size() > 0) {
                List<DriverRouteParamReq.WayPoint> paramList = new ArrayList<>();
                for (PassPoint passway : passwayList) {
                    DriverRouteParamReq.WayPoint param = new DriverRouteParamReq.WayPoint();
                    param.point = toLatLng(passway.location);
                    param.poiId = passway.poiId;
                    param.name = passway.name;
                    param.address = passway.address;
                    paramList.add(param);
                }
                return paramList;
            }
        }
        return null;
    }

    @Override
    protected com.didi.nav.sdk.driver.order.business.OrderContract.Navigator getRouteCallback() {
        // The first call fixes the adapter the navigator holds, and later calls return the same
        // instance.
        if (navigator == null) {
            navigator = new PlayOrderNavigator(navigationAdapter);
        }
        return navigator;
    }

    @Override
    protected LatLng getStartPoint() {
        // The route start comes from the order's start point info, or null when no order is set.
        return getOriginPoint();
    }

    @Override
    protected LatLng getEndPoint() {
        // Returns null when the end point info or its location is missing, or when the location is
        // exactly (0, 0), so an end at 0,0 counts as absent.
        OrderPoint dropOffPointInfo = orderModel.getEndPointInfo();
        if (dropOffPointInfo == null || dropOffPointInfo.location == null) {
            return null;
        } else {
            if (dropOffPointInfo.location.latitude == 0 && dropOffPointInfo.location.longitude == 0) {
                return null;
            } else {
                return toLatLng(orderModel.getEndPointInfo());
            }
        }
    }

    @Override
    protected NaviPoi getEndNaviPoi() {
        NaviPoi naviPoi = new NaviPoi();
        naviPoi.point = getStartPoint();
        return naviPoi;
    }

    @Override
    protected NaviPoi getStartNaviPoi() {
        OrderPoint dropOffPointInfo = orderModel.getEndPointInfo();
        if (dropOffPointInfo == null || dropOffPointInfo.location == null) {
            return null;
        } else {
            if (dropOffPointInfo.location.latitude == 0 && dropOffPointInfo.location.longitude == 0) {
                return null;
            } else {
                return toNaviPoi(orderModel.getEndPointInfo());
            }
        }
    }

    private LatLng getOriginPoint() {
        if (orderModel != null) {
            return toLatLng(orderModel.getStartPointInfo());
        } else {
            return null;
        }
    }

    /**
     * The base styling is applied first, then width, z-index and colour are overridden. The colour
     * string is parsed as ARGB, so the leading FF makes the line fully opaque.
     */
    @Override
    protected void styleRoute(NavigationRoute route, PolylineOptions options) {
        super.styleRoute(route, options);
        options.width(6.0F);
        options.zIndex(5);
        options.color(Color.parseColor("#FF7F00FF"));
    }

    @Override
    protected void updateMarkers(LatLng endPoint) {
        int startIconResId = R.drawable.maprouter_reservation_order_start_marker_icon;
        int endIconResId = R.drawable.maprouter_reservation_order_end_marker_icon;

        // Without a map view nothing is drawn, and the start/end component and the markers list
        // stay as they were.
        if (mapHost.getMapView() == null) return;

        if (startEndComponent == null) {
            startEndComponent = new StartEndMarkerComponent(mapHost.getMapView());
            StartEndMarkerInfo markerParam = new StartEndMarkerInfo(
                    getOriginPoint(), startIconResId,
                    endPoint, endIconResId);
            startEndComponent.setMarkerInfo(markerParam);
        }
        // Car, pass-point, drop-by and waypoint markers are only drawn when a marker controller
        // exists; without one, the markers list keeps its previous value.
        if (this.markerController != null) {
            // The car marker uses the last known location and bearing, so nothing is drawn when no
            // fix is known yet.
            DIDILocation didiLocation = com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).getLastKnownLocation();
            if (didiLocation != null) {
                LatLng latLng = new LatLng(didiLocation.getLatitude(), didiLocation.getLongitude());
                this.markerController.updateCarMarker(latLng, didiLocation.getBearing(), 95);
            }
            // buildPointInfos returns null when there are no pass points, and that null is passed
            // on to the controller.
            List<com.didi.nav.sdk.common.hundredthirtysixfpxze.PointInfo> routePoints = buildPointInfos();
            this.markerController.updatePassPointMarkers(routePoints, R.drawable.map_router_reservation_order_passway_marker);

            // A new list replaces the old reference on each call, so the camera fit only excludes
            // markers from the latest call.
            markers = new ArrayList<>();
            if (orderModel.getDropByPointInfo() != null && orderModel.getDropByPointInfo().location != null) {
                LatLng endPt = new LatLng(orderModel.getDropByPointInfo().location.latitude, orderModel.getDropByPointInfo().location.longitude);
                markers.add(markerController.addMarker(R.drawable.maprouter_reservation_order_dropby_marker_icon, endPt, 0.0F, 1.0F, 1.0F, 90));
            }
            if (orderModel.getWayPoints() != null) {
                // Waypoints without a location are skipped and get no marker.
                for (PassPoint pointInfo : orderModel.getWayPoints()) {
                    if (pointInfo.location != null) {
                        LatLng pt = new LatLng(pointInfo.location.latitude, pointInfo.location.longitude);
                        markers.add(markerController.addMarker(R.drawable.map_router_reservation_order_passway_marker, pt, 0.0F, 1.0F, 1.0F, 90));
                    }
                }
            }
        }
    }

    @Override
    protected void onPassWayUpdated(NavigationRoute route) {
        if (route != null && route.getNodeDescriptors() != null) {
            markerController.updatePassPointMarkers(toPointInfos(route.getNodeDescriptors()), R.drawable.map_router_reservation_order_passway_marker);
        }
    }

    /**
     * Converts the order's pass points to marker descriptions of type 99, keyed by the pass point
     * id. Returns null when there is no order or the list is empty.
     */
    private List<com.didi.nav.sdk.common.hundredthirtysixfpxze.PointInfo> buildPointInfos() {
        if (orderModel == null) {
            return null;
        }
        List<PassPoint> passwayList = orderModel.getPassPoints();
        if (passwayList == null || passwayList.isEmpty()) {
            return null;
        }
        List<com.didi.nav.sdk.common.hundredthirtysixfpxze.PointInfo> pointInfoList = new ArrayList<>();
        for (PassPoint passway : passwayList) {
            com.didi.nav.sdk.common.hundredthirtysixfpxze.PointInfo pointInfo = new com.didi.nav.sdk.common.hundredthirtysixfpxze.PointInfo();
            pointInfo.latLng = toLatLng(passway.location);
            pointInfo.type = 99;
            pointInfo.id = passway.id;
            pointInfoList.add(pointInfo);
        }
        return pointInfoList;
    }

    /**
     * Same conversion as buildPointInfos, but taking points and ids from the route's node
     * descriptors.
     */
    private List<com.didi.nav.sdk.common.hundredthirtysixfpxze.PointInfo> toPointInfos(List<NavigationNodeDescriptor> descriptors) {
        if (descriptors != null && !descriptors.isEmpty()) {
            List<com.didi.nav.sdk.common.hundredthirtysixfpxze.PointInfo> pointInfoList = new ArrayList<>();
            for (NavigationNodeDescriptor descriptor : descriptors) {
                com.didi.nav.sdk.common.hundredthirtysixfpxze.PointInfo pointInfo = new com.didi.nav.sdk.common.hundredthirtysixfpxze.PointInfo();
                pointInfo.latLng = descriptor.point;
                pointInfo.type = 99;
                pointInfo.id = descriptor.id;
                pointInfoList.add(pointInfo);
            }
            return pointInfoList;
        }
        return null;
    }

    @Override
    protected void onRouteUpdated() {
        if (map == null) return;
        // Gathers every existing controller marker (car, start, end, drop-by, waypoints) and every
        // start/end component marker and label, and passes them as the marker argument of
        // calculateCameraPosition.
        List excludeMarkers = new ArrayList<>();
        if (this.markerController != null) {
            if (this.markerController.getCarMarker() != null) {
                excludeMarkers.add(this.markerController.getCarMarker());
            }

            if (this.markerController.getStartMarker() != null) {
                excludeMarkers.add(this.markerController.getStartMarker());
            }

            if (this.markerController.getEndMarker() != null) {
                excludeMarkers.add(this.markerController.getEndMarker());
            }
            if (markers != null) {
                excludeMarkers.addAll(markers);
            }
        }
        if (startEndComponent != null) {
            if (startEndComponent.getStartMarker() != null) {
                excludeMarkers.add(startEndComponent.getStartMarker());
            }
            if (startEndComponent.getStartLabel() != null) {
                excludeMarkers.add(startEndComponent.getStartLabel().getMarker());
            }
            if (startEndComponent.getEndMarker() != null) {
                excludeMarkers.add(startEndComponent.getEndMarker());
            }
            if (startEndComponent.getEndLabel() != null) {
                excludeMarkers.add(startEndComponent.getEndLabel().getMarker());
            }
        }

        List points = new ArrayList<>();
        // With a computed route, the fit uses its points plus the driver's origin and current
        // position. Without one, it falls back to the order's start, end and pass points.
        if (routePoints != null && routePoints.size() > 0) {
            points.addAll(routePoints);
            //带上司机起始点以及司机当前位置
            points.add(getOriginPoint());
            // The last known location is fetched only once and then kept in lastLocation for later
            // fits.
            if (lastLocation == null) {
                lastLocation = com.didichuxing.bigdata.dp.locsdk.DIDILocationManager.getInstance(context).getLastKnownLocation();
            }
            if (lastLocation != null) {
                points.add(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
            }
        } else {
            points.add(getStartPoint());
            points.add(getEndPoint());
            List<LatLng> passWayPoints = getRoutePoints();
            if (passWayPoints != null) {
                points.addAll(passWayPoints);
            }
        }
        // Top and bottom padding each get markerOffset added. For example, a bottomMargin of 200
        // px with a 10 dp offset of 30 px at density 3 gives a bottom padding of 230.
        CameraPosition position = map.calculateCameraPosition(excludeMarkers, points, leftPadding, rightPadding,
                topPadding + markerOffset, bottomMargin + markerOffset);
        // A null position leaves the camera where it is.
        if (position != null) {
            this.map.animateCamera(com.didi.map.outer.map.CameraUpdateFactory.newCameraPosition(position));
        }
    }

    private List<LatLng> getRoutePoints() {
        // Returns null when there is no order or no pass points, and an empty list when every pass
        // point lacks a location.
        if (orderModel != null) {
            List<PassPoint> passways = orderModel.getPassPoints();
            if (passways != null && passways.size() > 0) {
                List<LatLng> points = new ArrayList<>();
                for (PassPoint passway : passways) {
                    // Unlike buildRouteParams, this reads passway.location directly, so a pass
                    // point without a location is skipped.
                    if (passway.location == null) continue;
                    LatLng point = new LatLng(passway.location.latitude, passway.location.longitude);
                    points.add(point);

                }
                return points;
            }
        }
        return null;
    }

}
