/*
 * Wraps one NavigationDelegate, built by NavigationDelegateFactory for a given map, and forwards
 * nearly every navigation call to it: route calculation, starting and stopping guidance,
 * listeners, overlay and camera settings, and route queries. Each forwarding method checks the
 * delegate field first. Once that field is null, a void call does nothing and a query returns
 * false, 0, null or, for addRoute, -1. The constructor registers a vendor-change listener on the
 * map that destroys the current delegate and builds a new one, so the object behind the field can
 * change while the wrapper lives. onDestroy ends this by unregistering the listener and destroying
 * and clearing the delegate, and a static entry point runs a one-off extra route search through a
 * delegate built without a map view.
 */
package com.didi.common.navigation;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapLayer;
import com.didi.common.navigation.callback.NavLogger;
import com.didi.common.navigation.callback.navi.DayNightModeChangeCallback;
import com.didi.common.navigation.callback.navi.DynamicRouteListener;
import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.NavGuidanceListener;
import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.NavListenerProvider;
import com.didi.common.navigation.callback.navi.OverSpeedListener;
import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.RouteLoadCallback;
import com.didi.common.navigation.callback.navi.RouteSearchCallback;
import com.didi.common.navigation.callback.navi.TrafficForPushListener;
import com.didi.common.navigation.callback.navi.TtsListener;
import com.didi.common.navigation.data.ExtraStatisticalInfo;
import com.didi.common.navigation.data.NaviConfig;
import com.didi.common.navigation.data.NaviDayNightTypeEnum;
import com.didi.common.navigation.data.NaviLocation;
import com.didi.common.navigation.data.NaviMapTypeEnum;
import com.didi.common.navigation.data.NaviRoute;
import com.didi.common.navigation.data.NaviTypeEnum;
import com.didi.common.navigation.data.OrderInfo;
import com.didi.common.navigation.data.RouteExtraInfo;
import com.didi.common.navigation.data.RoutePoint;
import com.didi.common.navigation.data.RouteStyle;
import com.didi.common.navigation.data.TraverIdStatusInfo;
import com.didi.common.navigation.delegate.api.NavigationDelegate;

import java.util.List;

public class NavigationWrapper {

    public static final String ROUTE_PLAN_TAG = "tag_route_plan";
    private static final String TAG = "hundredthirtysixqveafzck";
    /**
     * Read by every forwarding method, replaced by the vendor-change listener and set to null by
     * onDestroy. It is protected, so subclasses see the same instance that those paths swap.
     */
    protected NavigationDelegate delegate;
    private MapLayer mapLayer;
    private Map map;
    private Context context;
    /**
     * Kept in a field so onDestroy can hand the very instance that was registered to
     * removeOnMapVendorChangeListener; a new anonymous listener would be a different object.
     */
    private Map.OnMapVendorChangeListener vendorChangeListener;

    public NavigationWrapper(Context context, Map map) {
        // Both the delegate and the context field below take the application context rather than
        // the context passed in.
        delegate = NavigationDelegateFactory.create(context.getApplicationContext(), map);
        // The width of 10 is set on this first delegate only. The listener's rebuild makes no such
        // call, so a width for a rebuilt delegate has to be set again through
        // setNavigationLineWidth.
        delegate.setNavigationLineWidth(10);
        this.map = map;
        this.context = context.getApplicationContext();
        // The listener is registered for the wrapper's lifetime and removed in onDestroy.
        vendorChangeListener =
                new Map.OnMapVendorChangeListener() {
                    @Override
                    public void onMapVendorChange(MapVendor mapVendor) {
                        // the map vendor changed: rebuild the delegate for the new vendor
                        if (delegate != null) {
                            // The old delegate is destroyed before the field is reassigned, so
                            // only one delegate is live at a time. If the listener fires after
                            // onDestroy has cleared the field, the null check skips the rebuild.
                            delegate.onDestroy();
                            // The new delegate takes its context from the map, not from the stored
                            // context field. It starts from the factory's state; nothing given to
                            // the old delegate is passed on here.
                            delegate = NavigationDelegateFactory.create(
                                    NavigationWrapper.this.map.getContext().getApplicationContext(),
                                    NavigationWrapper.this.map);
                        }
                    }
                };
        // Registered after map is assigned, because the listener reads NavigationWrapper.this.map
        // when it fires.
        this.map.addOnMapVendorChangeListener(vendorChangeListener);
    }

    /**
     * Needs no wrapper instance: each call asks the factory for a delegate built without a map
     * view and returns that delegate's result. It returns false without calling the factory when
     * params, either endpoint or the callback is null, and also returns false when the factory
     * gives null. The delegate is local to the call; nothing here keeps it or destroys it.
     */
    public static boolean startExtraRouteSearch(Context context, RouteParams params, Map map,
            RouteSearchCallback callback) {
        if (params != null && params.start != null && params.end != null && callback != null) {
            NavigationDelegate delegate = NavigationDelegateFactory.createWithNoMapView(context, map);
            if (delegate != null) {
                return delegate.startExtraRouteSearch(params, callback);
            }
        }
        return false;
    }

    /**
     * Returns the field as it is now. After a vendor change, an object fetched earlier is one
     * whose onDestroy has run, and after onDestroy this returns null, so callers should fetch it
     * again rather than keep it.
     */
    public NavigationDelegate getDelegate() {
        return delegate;
    }

    public void setExtraStatisticalInfo(ExtraStatisticalInfo info) {
        if (delegate != null) {
            delegate.setExtraStatisticalInfo(info);
        }
    }

    public void setNaviRouteType(int type) {
        if (delegate != null) {
            delegate.setNaviRouteType(type);
        }
    }

    public boolean isNowNightMode() {
        if (delegate != null) {
            return delegate.isNowNightMode();
        }
        return false;
    }

    public void setTtsListener(TtsListener ttsListener) {
        if (delegate != null) {
            delegate.setTtsListener(ttsListener);
        }
    }

    public void setCarMarkerBitmap(BitmapDescriptor carMarkerBitmap) {
        if (delegate != null) {
            delegate.setCarMarkerBitmap(carMarkerBitmap);
        }
    }

    public void setOverSpeedListener(OverSpeedListener overSpeedListener) {
        if (delegate != null) {
            delegate.setOverSpeedListener(overSpeedListener);
        }
    }

    /**
     * Returns false when there is no delegate, otherwise whatever the delegate reports.
     */
    public boolean simulateNavi() {
        boolean result = false;
        if (delegate != null) {
            result = delegate.simulateNavi();
        }
        return result;
    }

    public void stopSimulateNavi() {
        if (delegate != null) {
            delegate.stopSimulateNavi();
        }
    }

    /**
     * Returns false without a delegate, so a false result covers both a refusal by the delegate
     * and a destroyed wrapper.
     */
    public boolean startNavi(NaviRoute route) {
        if (delegate != null) {
            return delegate.startNavi(route);
        }
        return false;
    }

    /**
     * 停止导航
     */
    public void stopNavi() {
        if (delegate != null) {
            delegate.stopNavi();
        }
    }

    /**
     * Listener setters like this one reach only the delegate present at the time of the call.
     * After a vendor change rebuilds the delegate, they must be called again.
     */
    public void setNaviCallback(NavGuidanceListener navGuidanceListener) {
        if (delegate != null) {
            delegate.setNaviCallback(navGuidanceListener);
        }
    }

    public void setSearchOffRouteCallback(RouteLoadCallback listener) {
        if (delegate != null) {
            delegate.setSearchOffRouteCallback(listener);
        }
    }

    public void setUseDefaultRes(boolean isUse) {
        if (delegate != null) {
            delegate.setUseDefaultRes(isUse);
        }
    }

    public void setStartPosition(LatLng latLng) {
        if (delegate != null) {
            delegate.setStartPosition(latLng);
        }
    }

    public void setDestinationPosition(LatLng latLng) {
        if (delegate != null) {
            delegate.setDestinationPosition(latLng);
        }
    }

    public void setDynamicRouteListener(DynamicRouteListener listener) {
        if (delegate != null) {
            delegate.setDynamicRouteListener(listener);
        }
    }

    public void choseDaynamicRoute() {
        if (delegate != null) {
            delegate.choseDaynamicRoute();
        }
    }

    public void chooseNewRoute() {
        if (delegate != null) {
            delegate.chooseNewRoute();
        }
    }

    public void chooseOldRoute() {
        if (delegate != null) {
            delegate.chooseOldRoute();
        }
    }

    /**
     * Builds a RouteRequest whose start is the location's own latitude and longitude, so the start
     * always equals the given position and every other request field keeps its default, mode
     * included. It returns false when location, end or the delegate is null; a null callback is
     * passed on as is.
     */
    @Deprecated
    public boolean calculateRoute(NaviLocation location,
                                  LatLng end, RouteSearchCallback callback) {
        if(location != null && end != null && delegate != null) {
            RouteRequest req = new RouteRequest(location, new LatLng(location.latitude, location.longitude), end);
            return delegate.calculateRoute(req, callback);
        }
        return false;
    }

    /**
     * Returns false without touching the request when the request, its start or end, or the
     * delegate is null. A location built below is stored back into the caller's request, so
     * reusing that request keeps it. For example, start (30.5, 114.3) with bearing 90 and
     * timestamp 1000 yields a location at 30.5, 114.3, bearing 90, time 1000, with pathType and
     * accuracy copied too.
     */
    public boolean calculateRoute(RouteRequest request, RouteSearchCallback callback) {
        if (request != null && request.start != null && request.end != null && delegate != null) {
            if (request.location == null) {
                // build the start location from the request when none was given
                NaviLocation location = new NaviLocation();
                location.latitude = request.start.latitude;
                location.longitude = request.start.longitude;
                location.bearing = request.bearing;
                location.pathType = request.pathType;
                location.accuracy = request.accuracy;
                location.time = request.timestamp;
                request.location = location;
            }
            return delegate.calculateRoute(request, callback);
        }
        return false;
    }

    public void setNavOverlayVisible(boolean visible) {
        if (delegate != null) {
            delegate.setNavOverlayVisible(visible);
        }
    }

    public void setConfig(NaviConfig config) {
        if (delegate != null) {
            delegate.setConfig(config);
        }
    }

    public void setNaviRoute(NaviRoute route) {
        if (delegate != null) {
            delegate.setNaviRoute(route);
        }
    }

    public void setDayNightMode(NaviDayNightTypeEnum nightTypeEnum) {
        if (delegate != null) {
            delegate.setDayNightMode(nightTypeEnum);
        }
    }

    /**
     * Without a delegate, queries return fixed values: null here, and 0 for the destination id,
     * bar height and times below. Such a 0 cannot be told apart from a real 0 reported by the
     * delegate.
     */
    public NaviRoute getCurrentRoute() {
        if (delegate != null) {
            return delegate.getCurrentRoute();
        }
        return null;
    }

    public long getNaviDestinationId() {
        if (delegate != null) {
            return delegate.getNaviDestinationId();
        }
        return 0;
    }

    public void setAutoChooseNaviRoute(boolean isAuto) {
        if (delegate != null) {
            delegate.setAutoChooseNaviRoute(isAuto);
        }
    }

    /**
     * Calls the delegate's setMarkerOvelayVisible, whose spelling differs from this method's name.
     */
    public void setMarkerOverlayVisible(boolean visible) {
        if (delegate != null) {
            delegate.setMarkerOvelayVisible(visible);
        }
    }

    /**
     * Reads the delegate's getNaviBarHight, spelled differently from this method.
     */
    public int getNaviBarHeight() {
        if (delegate != null) {
            return delegate.getNaviBarHight();
        }
        return 0;
    }

    /**
     * top and bom are passed through unchanged; no range check is made here.
     */
    public void setNaviBarHighAndBom(int top, int bom) {
        if (delegate != null) {
            delegate.setNaviBarHighAndBom(top, bom);
        }
    }

    /**
     * Margins go in the order top, bottom, left, right, not Android's usual left, top, right,
     * bottom. The 3D offset variant further down uses the same order.
     */
    public void setNavigationLineMargin(int top, int bottom, int left, int right) {
        if (delegate != null) {
            delegate.setNavigationLineMargin(top, bottom, left, right);
        }
    }

    /**
     * A width set here lasts only until the next vendor change replaces the delegate.
     */
    public void setNavigationLineWidth(int width) {
        if (delegate != null) {
            delegate.setNavigationLineWidth(width);
        }
    }

    /**
     * The list reference is handed to the delegate as given; null and empty lists are not filtered
     * here.
     */
    public void setWayPoints(List<LatLng> wayPoints) {
        if (delegate != null) {
            delegate.setWayPoints(wayPoints);
        }
    }

    public void setVehicle(String vehicle) {
        if (delegate != null) {
            delegate.setVehicle(vehicle);
        }
    }

    public int getRemainTime() {
        if (delegate != null) {
            return delegate.getRemainTime();
        }
        return 0;
    }

    public int getNaviTime() {
        if (delegate != null) {
            return delegate.getNaviTime();
        }
        return 0;
    }

    public void setKeDaXunFei(boolean usekeDaXunFei) {
        if (delegate != null) {
            delegate.setKeDaXunFei(usekeDaXunFei);
        }
    }

    public void animateToCarPosition() {
        if (delegate != null) {
            delegate.animateToCarPosition();
        }
    }

    /**
     * Returns null with no delegate; the same holds for getReportCarPosition below.
     */
    public LatLng getCarPosition() {
        if (delegate != null) {
            return delegate.getCarPosition();
        }
        return null;
    }

    public LatLng getReportCarPosition() {
        if (delegate != null) {
            return delegate.getReportCarPosition();
        }
        return null;
    }

    public void setCrossingEnlargePictureEnable(boolean enable) {
        if (delegate != null) {
            delegate.setCrossingEnlargePictureEnable(enable);
        }
    }

    public void setElectriEyesPictureEnable(boolean enable) {
        if (delegate != null) {
            delegate.setElectriEyesPictureEnable(enable);
        }
    }

    public void setGetLatestLocationListener(NavListenerProvider getLatestLocationListener) {
        if (delegate != null) {
            delegate.setGetLatestLocationListener(getLatestLocationListener);
        }
    }

    /**
     * All three arguments go to the delegate unchanged; nothing in this class reads them.
     */
    public void onStatusUpdate(String s, int i, String s1) {
        if (delegate != null) {
            delegate.onStatusUpdate(s, i, s1);
        }
    }

    /**
     * Location fixes reach a delegate only while one exists; fixes that arrive after onDestroy are
     * dropped here.
     */
    public void onLocationChanged(NaviLocation location, int errno, String msg) {
        if (delegate != null) {
            delegate.onLocationChanged(location, errno, msg);
        }
    }

    public void set3D(boolean is3D) {
        if (delegate != null) {
            delegate.set3D(is3D);
        }
    }

    /**
     * The 3D and 2D proportions are separate calls, and each forwards its own pair, so setting one
     * does not set the other.
     */
    public void setNaviFixingProportion(float proportionX, float proportionY) {
        if (delegate != null) {
            delegate.setNaviFixingProportion(proportionX, proportionY);
        }
    }

    public void setNaviFixingProportion2D(float proportionX, float proportionY) {
        if (delegate != null) {
            delegate.setNaviFixingProportion2D(proportionX, proportionY);
        }
    }

    /**
     * The vendor listener is removed and the delegate destroyed. The field is then cleared, so
     * later calls on this wrapper do nothing and a later vendor change builds no new delegate.
     */
    public void onDestroy() {
        // Runs even when the delegate is already null, so a second onDestroy also asks the map to
        // remove the listener.
        map.removeOnMapVendorChangeListener(vendorChangeListener);
        if (delegate != null) {
            delegate.onDestroy();
            delegate = null;
        }
    }

    public void setNavigationOverlayEnable(boolean enable) {
        if (delegate != null) {
            delegate.setNavigationOverlayEnable(enable);
        }
    }

    public void setBusUserPoints(List<LatLng> busUserPoints) {
        if (delegate != null) {
            delegate.setBusUserPoints(busUserPoints);
        }
    }

    public void setOffRouteEnable(boolean enable) {
        if (delegate != null) {
            delegate.setOffRouteEnable(enable);
        }
    }

    public void setNavLogger(NavLogger logger) {
        if (delegate != null) {
            delegate.setNavLogger(logger);
        }
    }

    public void setZoomToRouteAnimEnable(boolean enable) {
        if (delegate != null) {
            delegate.setZoomToRouteAnimEnable(enable);
        }
    }

    public void setNaviType(NaviTypeEnum typeEnum) {
        if (delegate != null) {
            delegate.setNaviType(typeEnum);
        }
    }

    public void setIsShowNaviLane(boolean isShow) {
        if (delegate != null) {
            delegate.setIsShowNaviLane(isShow);
        }
    }

    public void setIsShowCamera(boolean isShow) {
        if (delegate != null) {
            delegate.setIsShowCamera(isShow);
        }
    }

    public void setNaviMapType(NaviMapTypeEnum naviMapTypeEnum) {
        if (delegate != null) {
            delegate.setNaviMapType(naviMapTypeEnum);
        }
    }

    /**
     * Returns -1 when there is no delegate, otherwise the id the delegate assigns, which is the
     * value removeRoute takes.
     */
    public int addRoute(RouteRequest request) {
        if (delegate == null) {
            return -1;
        }
        return delegate.addRoute(request);
    }

    public void removeRoute(int id) {
        if (delegate != null) {
            delegate.removeRoute(id);
        }
    }

    public void setTraverId(boolean undertaken, RoutePoint endRoutePoint,
                            TraverIdStatusInfo traverIDStatusInfo) {
        if (delegate != null) {
            delegate.setTraverId(undertaken, endRoutePoint, traverIDStatusInfo);
        }
    }

    public void setDidiOrder(OrderInfo traverOrder) {
        if (delegate != null) {
            delegate.setDidiOrder(traverOrder);
        }
    }

    public void setTrafficForPushListener(TrafficForPushListener trafficForPushListener) {
        if (delegate != null) {
            delegate.setTrafficForPushListener(trafficForPushListener);
        }
    }

    /**
     * The byte array is handed over as received; no null or length check is made here.
     */
    public void setTrafficDataForPush(byte[] rawData) {
        if (delegate != null) {
            delegate.setTrafficDataForPush(rawData);
        }
    }

    public void setDidiDriverPhoneNumber(String phoneNumber) {
        if (delegate != null) {
            delegate.setDidiDriverPhoneNumber(phoneNumber);
        }
    }

    public void showCarMarkerInfoWindow(Map.InfoWindowAdapter adapter) {
        if (delegate != null) {
            delegate.showCarMarkerInfoWindow(adapter);
        }
    }

    public void hideCarMarkerInfoWindow() {
        if (delegate != null) {
            delegate.hideCarMarkerInfoWindow();
        }
    }

    public void setDayNightModeChangeCallback(DayNightModeChangeCallback callback) {
        if (delegate != null) {
            delegate.setDayNightModeChangeCallback(callback);
        }
    }

    public void setUserAttachPoints(List<NaviLocation> userAttachPoints) {
        if (delegate != null) {
            delegate.setUserAttachPoints(userAttachPoints);
        }
    }

    public void stopCalcuteRouteTask() {
        if (delegate != null) {
            delegate.stopCalcuteRouteTask();
        }
    }

    /**
     * 控制导航时候是否显示navi的路线
     */
    public void showNaviOverlay(boolean show) {
        if (delegate != null) {
            delegate.showNaviOverlay(show);
        }
    }

    public void removeNavigationOverlay() {
        if (delegate != null) {
            delegate.removeNavigationOverlay();
        }
    }

    /**
     * Multiplies by the screen density and adds 0.5, so a caller that truncates the result to int
     * gets the nearest whole pixel. For example, 10.3 dip at density 1.5 gives 15.45 + 0.5 =
     * 15.95, which truncates to 15.
     */
    private float dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (dip * scale + 0.5f);
    }

    /**
     * Uses the delegate's getRemainTime overload that takes a distance, unlike getRemainTime
     * above, which takes none; returns 0 without a delegate.
     */
    public int getRemainTimeAt(int etaDistance) {
        if(delegate != null)
            return delegate.getRemainTime(etaDistance);
        return 0;
    }

    /**
     * Returns 0 without a delegate, the same value used for the time queries.
     */
    public int getRemainDistance(int etaDistance) {
        if(delegate != null)
            return delegate.getRemainDistance(etaDistance);
        return 0;
    }

    /**
     * Returns false without a delegate, otherwise the delegate's answer for the given route id.
     */
    public boolean setPassPointNavMode(int routeid) {
        if(delegate != null)
            return delegate.setPassPointNavMode(routeid);
        return false;
    }

    public void forcePassNext() {
        if(delegate != null)
            delegate.forcePassNext();
    }

    public void setDynamicRouteState(boolean state) {
        if(delegate != null)
            delegate.setDynamicRouteState(state);
    }

    public void setCurrentPasspointIndex(int currentPasspointIndex) {
        if(delegate != null)
            delegate.setCurrentPasspointIndex(currentPasspointIndex);
    }

    public void setIsPassNavi(boolean isPassNavi) {
        if(delegate != null)
            delegate.setIsPassNavi(isPassNavi);
    }

    public void setGuideLineOpen(boolean open) {
        if(delegate != null)
            delegate.setGuideLineOpen(open);
    }

    public void setGuidelineDest(LatLng dest) {
        if(delegate != null)
            delegate.setGuidelineDest(dest);
    }

    public void switchToRoadType(boolean isFastup) {
        if(delegate != null)
            delegate.switchToRoadType(isFastup);
    }

    public void setTrafficIconPosition(int timeS, String door, LatLng position) {
        if(delegate != null)
            delegate.setTrafficIconPosition(timeS, door, position);
    }

    /**
     * Takes the same top, bottom, left, right order as setNavigationLineMargin.
     */
    public void setNavigationLineMargin3DOffset(int top, int bottom, int left, int right) {
        if(delegate != null)
            delegate.setNavigationLineMargin3DOffset(top, bottom, left, right);
    }

    /**
     * Forwards to the delegate's playMannalVoice, spelled differently, and returns false without a
     * delegate.
     */
    public boolean playManualVoice() {
        if (delegate != null)
            return delegate.playMannalVoice();
        return false;
    }

    /**
     * Input for startExtraRouteSearch, which refuses a null start or end. enableVoice,
     * enableRecommend and enableSort default to true and count to 0. Every other field keeps
     * Java's default of false, 0 or null until set.
     */
    public static class RouteParams extends NavigationApi.ExtraRouteSearch {

        public LatLng start;
        public LatLng end;
        public String title;
        public String label;
        public float width;
        public boolean showTraffic;
        public boolean showCamera;
        public boolean enableTraffic;
        public boolean enableTts;
        public boolean enableVoice = true;
        public boolean enableRecommend = true;
        public List<LatLng> points;
        public boolean useCache;
        public int timeout;
        public int count = 0;
        public boolean enableSort = true;
        public RouteExtraInfo extra;
        public RouteStyle style;

        public RouteParams(LatLng start, LatLng end) {
            this.start = start;
            this.end = end;
        }

    }

    /**
     * Holds the same values, 1 and 2, as RouteRequest.TYPE_FIRST and RouteRequest.TYPE_SECOND.
     */
    public static class RouteType {

        public static final int TYPE_FIRST = 0x1;
        public static final int TYPE_SECOND = 0x2;

    }

    /**
     * Input for calculateRoute and addRoute. mode starts at TYPE_DEFAULT (0) and enabled at true,
     * while all other fields keep Java's defaults. calculateRoute may fill in location on this
     * object in place.
     */
    public static class RouteRequest implements NavigationApi.DynamicRouteListener {

        public static final int TYPE_DEFAULT = 0x0;
        public static final int TYPE_FIRST = 0x1;
        public static final int TYPE_SECOND = 0x2;

        public NaviLocation location;
        public LatLng start;
        public LatLng end;
        public int mode = TYPE_DEFAULT;
        public String title;
        public String text;
        public String label;
        public String ttsText;
        public int pathType;
        public float accuracy;
        public String url;
        public RouteStyle style;
        public RouteSearchCallback callback;
        public RouteExtraInfo extra;
        public boolean enableTraffic;
        public String tag;
        public long timestamp;
        public int priority;
        public int timeout;
        public boolean enabled = true;
        public boolean useCache;
        public String cityCode;
        public String vehicle;
        public long routeId;
        public String orderId;
        public int passPointIndex;
        public double bearing;

        /**
         * Leaves location null, so calculateRoute(RouteRequest) builds it from start and the other
         * request fields.
         */
        public RouteRequest(LatLng start, LatLng end) {
            this.start = start;
            this.end = end;
        }

        /**
         * Stores the location as given; nothing checks that it matches start.
         */
        public RouteRequest(NaviLocation location, LatLng start, LatLng end) {
            this.location = location;
            this.start = start;
            this.end = end;
        }

    }
}
