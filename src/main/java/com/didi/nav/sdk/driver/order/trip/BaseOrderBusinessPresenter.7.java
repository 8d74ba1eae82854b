package com.didi.nav.sdk.driver.order.trip;
import android.graphics.Rect;
import com.didi.hawiinav.outer.move.IVehicleMove;
import com.didi.map.outer.map.CameraUpdate;
import com.didi.map.outer.map.CameraUpdateFactory;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.sdk.fullscreen.StatusBarUtil;
import com.didi.map.sdk.proto.driver.AdsorbLocInfo;
import com.didi.map.sdk.proto.driver.DoublePoint;
import com.didi.map.sdk.proto.driver.DriverLoc;
import com.didi.map.sdk.proto.driver.DriverStatus;
import com.didi.map.sdk.proto.driver.LocationSource;
import com.didi.map.sdk.proto.driver.NearestTrafficInfo;
import com.didi.map.sdk.proto.driver.RouteEtaEda;
import com.didi.map.sdk.proto.driver.TimestampMark;
import com.didi.map.sdk.proto.driver.VisitorInfo;
import com.didi.map.sdk.proto.driver.enumAppPage;
import com.didi.map.sdk.proto.driver.enumAppState;
import com.didi.map.sdk.proto.driver.enumOSType;
import com.didi.nav.sdk.R;
import com.didi.nav.sdk.common.AppInfo;
import com.didi.nav.sdk.common.BasePresenter;
import com.didi.nav.sdk.common.route.RouteTimeInfo;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.DriverNavigator;
import com.didi.nav.sdk.driver.fence.Fence;
import com.didi.nav.sdk.driver.push.PushManager;
import com.didi.nav.sdk.driver.upload.PushData;
import com.didi.nav.sdk.driver.upload.PushListener;
import com.didi.nav.sdk.driver.hundredthirtysixskgzs.RouteOverlay;
import com.didi.nav.sdk.driver.upload.StatusProvider;
import com.didi.nav.sdk.driver.utils.CoordinateUtils;
import com.didi.navi.core.model.MatchedRouteInfo;
import com.didi.navi.outer.data.NearestTraffic;
import com.didi.navi.outer.navigation.NavBaseInfo;
import com.didi.sdk.tpush.contrl.PushController;
import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.map.maprouter.sdk.base.BusinessView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseOrderBusinessPresenter extends BasePresenter<BusinessView>
        implements IVehicleMove, TripContract.Presenter {

    private static final String TAG = "BaseOrderBusinessPresenter ";

    protected DriverNavigator navigationPresenter;
    protected DidiMap map;
    protected String orderId = "";
    protected boolean fullNavShown = false;

    protected int rightPadding;
    protected int bottomPadding;
    protected int defaultOffset = 100;

    private int cardTop;
    private int horizontalMargin;
    private int dispatchType;
    private int topOffset;
    private int indicatorSize;
    private List<DidiMap.ViewBounds> viewBounds;
    private final Map<Long, Fence> routeCache = new HashMap<>();

    private boolean appActive = true;
    private boolean hasLocationUpdate = false;

    private RouteOverlay driverInfoProvider;
    private String searchId;

    /**
     * Registers callbacks on the shared RouteOverlay instance: one builds the driver status
     * snapshot for each location upload, and the other forwards incoming push data to the push
     * handler. Calling this again replaces the callbacks registered earlier.
     */
    private void initUploadLocation() {
        driverInfoProvider = RouteOverlay.getInstance();
        driverInfoProvider.setStatusProvider(new StatusProvider() {
            @Override
            public DriverStatus getDriverStatus() {
                if (navigationPresenter == null) {
                    NavLog.logError(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - mController is null");
                    return null;
                }
                DriverStatus.Builder builder = new DriverStatus.Builder();
                AppInfo appInfo = AppInfo.getInstance();
                // A driver id that cannot be parsed as a long is swallowed here, and driverID
                // keeps its default; the rest of the status is still sent.
                try {
                    builder.driverID = Long.valueOf(appInfo.getDriverId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                builder.bizType = appInfo.getBizType();
                builder.travelID = appInfo.getTravelId();
                builder.orderID = orderId;
                // NAV_TYPE 5 is reported as the light navigation page; 1, 2, 3, 4 and 22 are
                // reported as full navigation, and every other value as Others.
                if (NavBaseInfo.NAV_TYPE == 5) {
                    builder.AppPage = enumAppPage.LightNavi;
                } else if (NavBaseInfo.NAV_TYPE == 1
                        || NavBaseInfo.NAV_TYPE == 2
                        || NavBaseInfo.NAV_TYPE == 3
                        || NavBaseInfo.NAV_TYPE == 22
                        || NavBaseInfo.NAV_TYPE == 4) {
                    builder.AppPage = enumAppPage.FullNavi;
                } else {
                    builder.AppPage = enumAppPage.Others;
                }
                if (appActive) {
                    builder.AppState = enumAppState.Active;
                } else {
                    builder.AppState = enumAppState.Background;
                }

                VisitorInfo.Builder b = new VisitorInfo.Builder();
                b.didiVersion = appInfo.getDidiVersion();
                b.imei = "";
                b.token = appInfo.getToken();
                b.phoneNum = "";
                b.OS = enumOSType.Android;
                // Visitor time is in whole seconds, for example 1712345678901 ms becomes
                // 1712345678. The end timestamp mark further down uses milliseconds instead.
                b.timeStampSec = System.currentTimeMillis() / 1000;
                builder.visitorInfo = b.build();

                MatchedRouteInfo matchedRouteInfo = navigationPresenter.getRouteModel();
                if (null == matchedRouteInfo) {
                    NavLog.logError(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - matchedRouteInfo is null");
                    return null;
                }

                AdsorbLocInfo.Builder adBuilder = new AdsorbLocInfo.Builder();
                DriverLoc.Builder driverLocBuilder = new DriverLoc.Builder();
                driverLocBuilder.direction = (int) matchedRouteInfo.getDirection();
                DoublePoint.Builder doublePointBuilder = new DoublePoint.Builder();
                LatLng pos = matchedRouteInfo.getPos();
                if (null != pos) {
                    // Coordinates are narrowed from double to float, which keeps only about seven
                    // significant digits.
                    doublePointBuilder.lat = (float) pos.latitude;
                    doublePointBuilder.lng = (float) pos.longitude;
                } else {
                    NavLog.logError(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - matchedRouteInfo.getPos() is null");
                }
                doublePointBuilder.speed = (int) matchedRouteInfo.getSpeed();
                doublePointBuilder.accuracy = matchedRouteInfo.getAccuracy();
                doublePointBuilder.timestamp = matchedRouteInfo.getTimestamp();
                doublePointBuilder.gpsTimestamp = matchedRouteInfo.getTimestamp();
                doublePointBuilder.gpsSource = LocationSource.GPS;
                driverLocBuilder.point = doublePointBuilder.build();
                adBuilder.loc = driverLocBuilder.build();
                adBuilder.routeID = matchedRouteInfo.getRouteId();
                adBuilder.geoIndex = matchedRouteInfo.getGeoIndex();
                adBuilder.geoDistanceM = (int) matchedRouteInfo.getGeoDistance();
                adBuilder.linkID = matchedRouteInfo.getLinkId();
                adBuilder.mapVersion = "";
                // A geo index of -1 marks the position as not matched onto the route, and this is
                // reported as abnormal scene 1.
                if (matchedRouteInfo.getGeoIndex() == -1) {
                    builder.abnormalScene = 1;
                } else {
                    builder.abnormalScene = 0;
                }
                builder.AdsorbLocInfo = adBuilder.build();

                List<LatLng> waypointPositions = navigationPresenter.enterModifyDest();
                List<Integer> etaList = new ArrayList<>();
                List<Integer> edaList = new ArrayList<>();
                // 先是各途经点的ETA、EDA，最后一个元素为终点(-1)的ETA、EDA
                if (waypointPositions != null && waypointPositions.size() > 0) {
                    for (int i = 0; i < waypointPositions.size(); i++) {
                        int voiceAssistETA = navigationPresenter.handleVoiceAssistQuit(i);
                        int voiceAssistEDA = navigationPresenter.getEda(i);
                        etaList.add(voiceAssistETA);
                        edaList.add(voiceAssistEDA);
                    }
                }
                int orderETA = navigationPresenter.handleVoiceAssistQuit(-1);
                int orderEDA = navigationPresenter.getEda(-1);
                etaList.add(orderETA);
                edaList.add(orderEDA);
                builder.ETAs = etaList;
                builder.EDAs = edaList;

                // The current route's entry is added first so it leads the list; the entries from
                // getRouteIds follow it. If the current route id cannot be parsed as a long, the
                // leading entry is dropped and only the per-route entries remain.
                List<RouteEtaEda> routeEtaEdaList = new ArrayList<>();
                try {
                    RouteEtaEda.Builder etaEdaBuilder = new RouteEtaEda.Builder();
                    NearestTrafficInfo.Builder natBuilder = new NearestTrafficInfo.Builder();
                    NearestTraffic nearestTraffic = navigationPresenter.getNearestTraffic(Long.valueOf(navigationPresenter.getCurrentRouteId()));
                    // When no nearest traffic is known, the traffic info is still built with 0 for
                    // id, ETA and EDA rather than being left out.
                    NearestTrafficInfo nearestTrafficInfo = natBuilder
                            .uniqueId(null != nearestTraffic ? nearestTraffic.uniqueId : 0L)
                            .remainEta(null != nearestTraffic ? nearestTraffic.remainEta : 0)
                            .remainEda(null != nearestTraffic ? nearestTraffic.remainEda : 0).build();
                    RouteEtaEda routeEtaEda = etaEdaBuilder.eta(navigationPresenter.handleVoiceAssistQuit(-1))
                            .eda(navigationPresenter.getEda(-1))
                            .routeId(Long.valueOf(navigationPresenter.getCurrentRouteId()))
                            .nearTrafficInfo(nearestTrafficInfo)
                            .build();
                    routeEtaEdaList.add(routeEtaEda);
                } catch (NumberFormatException e) {
                    NavLog.logError(TAG, "DriverControllerBridgeExNewApi - initUploadLoc - getCurrentRouteId is NumberFormatException");
                    e.printStackTrace();
                }
                List<Long> routeIds = navigationPresenter.getRouteIds();
                if (!CollectionUtil.isEmpty(routeIds)) {
                    for (Long routeId : routeIds) {
                        RouteTimeInfo timeInfo = navigationPresenter.getRouteTimeInfo(String.valueOf(routeId));
                        if (null != timeInfo) {
                            RouteEtaEda routeEtaEda = new RouteEtaEda.Builder().
                                    eta((int) timeInfo.eta).
                                    eda((int) timeInfo.eda).
                                    routeId(routeId).build();
                            routeEtaEdaList.add(routeEtaEda);
                        }
                    }
                }
                builder.etaEdaList = routeEtaEdaList;
                // Type 1 marks the time of the matched fix and type 2 marks when this status was
                // built, so the gap between the two shows how old the fix is.
                List<TimestampMark> timePointList = new ArrayList<>();
                TimestampMark.Builder startTBuilder = new TimestampMark.Builder();
                TimestampMark timestampMark = startTBuilder.timestamp(matchedRouteInfo.getTimestamp()).
                        type(1).
                        OS(enumOSType.Android).
                        build();
                timePointList.add(timestampMark);
                TimestampMark.Builder endTBuilder = new TimestampMark.Builder();
                timestampMark = endTBuilder.timestamp(System.currentTimeMillis()).
                        type(2).
                        OS(enumOSType.Android).
                        build();
                timePointList.add(timestampMark);
                builder.timePointList = timePointList;
                return builder.build();
            }
        });
        driverInfoProvider.setPushListener(new PushListener() {
            @Override
            public boolean isPushEnabled() {
                return PushController.getInstance().isConnected();
            }

            @Override
            public void onPushData(PushData pushData) {
                if (pushData != null) {
                    PushManager.getInstance().getPushHandler().onPush(pushData.pushType, pushData.pushContent);
                }
            }
        });
    }

    /**
     * Returns null until a navigator is set.
     */
    protected LatLng getCarPosition() {
        if (navigationPresenter != null) {
            return navigationPresenter.getCarPosition();
        }
        return null;
    }

    /**
     * Falls back to false when there is no navigator yet.
     */
    public boolean isMandatoryLocalNav() {
        if (navigationPresenter != null) {
            boolean mandatoryLocalNav = navigationPresenter.isMandatoryLocalNav();
            NavLog.logError(TAG, "isMandatoryLocalNav mandatoryLocalNav=" + mandatoryLocalNav);
            return mandatoryLocalNav;
        }
        return false;
    }

    /**
     * Uses a fixed 100 px margin on every side, and adds the right and bottom paddings so that
     * overlaid panels do not cover the points.
     */
    protected void fitToPoints(List<LatLng> points) {
        fitBounds(points, 100, 100, rightPadding + 100, bottomPadding + 100);
    }

    /**
     * Points that are null or have an invalid latitude or longitude are skipped. A null list does
     * nothing, while an empty or all-invalid list still reaches the bounds builder.
     */
    protected void fitBounds(List<LatLng> points, int left, int top, int right, int bottom) {
        if (points == null) {
            return;
        }

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            if (point != null && !CoordinateUtils.isInvalid(point.latitude) && !CoordinateUtils.isInvalid(point.longitude)) {
                boundsBuilder.include(point);
            }
        }
        LatLngBounds bounds = boundsBuilder.build();
        CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds, left, top, right,
                bottom);
        // This check only guards the log line; the camera update above was already built from
        // these bounds.
        if (bounds != null) {
            NavLog.logInfo(TAG, "bounds southwest: " + bounds.southwest + ", bounds northeast: " + bounds.northeast);
        }
        if (map != null) {
            map.animateCamera(update);
        }
    }

    /**
     * Offset is the height taken from the top of the screen, so the usable map height is the
     * screen height minus the offset. For example, 2000 px minus 200 px gives 1800 px. The
     * reserved rectangles below are measured within that height.
     */
    private void setBestViewParams(int offset) {
        topOffset = offset;
        int width = MapUtils.getScreenWidth(context);
        int height = MapUtils.getScreenHeight(context) - offset;
        NavLog.logError(TAG, "setBestViewParams, w:" + width + ", h:" + height);
        int margin = MapUtils.dpToPx(context, 10.0F);
        int speedBtnHeight = context.getResources().getDimensionPixelSize(R.dimen.nav_btn_src_width);
        int speedBgHeight = context.getResources().getDimensionPixelSize(R.dimen.nav_speed_bg_blue_width);
        horizontalMargin = margin;
        // dispatchType receives the same 10 dp margin value and is passed on as the second
        // view-bound argument.
        dispatchType = margin;
        // The card bottom is the status bar height plus the card height minus 7 dp. This is where
        // the top-left reserved area starts, so it sits just below the card.
        cardTop = StatusBarUtil.getStatusBarHeight(context) + context.getResources().getDimensionPixelSize(com.didi.nav.sdk.common.R.dimen.nav_normal_card_height) - MapUtils.dpToPx(context, 7.0F);
        indicatorSize = MapUtils.dpToPx(context, 45.0F);
        viewBounds = new ArrayList<>();
        // These are three corner areas the map keeps clear: top left under the card, sized to fit
        // the speed background plus a button; bottom left; and bottom right, each one button plus
        // a margin square.
        viewBounds.add(new DidiMap.ViewBounds(
                new Rect(0, cardTop, margin + speedBgHeight, cardTop + speedBgHeight + margin + speedBtnHeight),
                DidiMap.ViewBounds.P_LEFT_TOP));
        viewBounds.add(new DidiMap.ViewBounds(new Rect(0, height - margin - speedBtnHeight, margin + speedBtnHeight,
                height), DidiMap.ViewBounds.P_LEFT_BOTTOM));
        viewBounds.add(new DidiMap.ViewBounds(new Rect(width - margin - speedBtnHeight,
                height - margin - speedBtnHeight, width,
                height), DidiMap.ViewBounds.P_RIGHT_BOTTOM));
        // The values are stored in the fields even when there is no navigator, but they only reach
        // navigation when this method is called with a navigator already set.
        if (navigationPresenter != null) {
            navigationPresenter.setViewBounds(viewBounds, dispatchType, cardTop, horizontalMargin, topOffset, indicatorSize);
        }
    }
}
