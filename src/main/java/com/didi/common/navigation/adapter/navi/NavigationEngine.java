package com.didi.common.navigation.adapter.navi;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.callback.NavLogger;
import com.didi.common.navigation.data.DriverProperty;
import com.didi.common.navigation.data.NaviConfig;
import com.didi.common.navigation.data.NaviDayNightTypeEnum;
import com.didi.common.navigation.data.NaviMapTypeEnum;
import com.didi.common.navigation.data.NaviTypeEnum;
import com.didi.common.navigation.data.noticeLayout;
import com.didi.common.navigation.data.TITLE_MAX_EMS_16;
import com.didi.common.navigation.data.NaviRoute;
import com.didi.common.navigation.data.RecordResult2;
import com.didi.common.navigation.data.TraverOption;
import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.NavGuidanceListener;
import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.NavListenerProvider;
import com.didi.common.navigation.callback.navi.RouteSearchCallback;
import com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck.RouteLoadCallback;
import com.didi.common.navigation.callback.navi.RouteMode;
import com.didi.common.navigation.callback.navi.TrafficPushListener;
import com.didi.common.navigation.callback.navi.OverSpeedListener;
import com.didi.common.navigation.callback.navi.TtsListener;

import java.util.List;

/**
 * Navigation engine to draw the route line and the callback business in navigation driving
 * 导航引擎类，用于绘制路线图，导航引导过程中的回调业务
 */
public abstract class NavigationEngine {
    /**
     * set OverSpeedListener
     * 设置超速监听器
     *
     * @param listener
     */
    public abstract void setOverSpeedListener(OverSpeedListener listener);

    /**
     * 设置导航固定比例
     *
     * @param xAxis
     * @param yAxis
     */
    public abstract void setNaviFixingProportion(float xAxis, float yAxis);

    /**
     * 2D counterpart of setNaviFixingProportion. It takes the same x and y axis proportions,
     * applied when the view is not in 3D mode.
     */
    public abstract void setNaviFixingProportion2D(float xAxis, float yAxis);

    /**
     * set NavLogger
     * 设置Navlog
     *
     * @param navLogger
     */
    public abstract void setNavLogger(NavLogger navLogger);

    /**
     * set DayNightType
     * 设置日夜模式
     */
    public abstract void setDayNightMode(NaviDayNightTypeEnum dayNightType);

    /**
     * set isShowCamera
     * 设置是否显示摄像头
     */
    public abstract void setIsShowCamera(boolean isShowCamera);

    /**
     * set New Driver Start Position
     * 设置开始位置
     *
     * @param orderStartPosition
     */
    public abstract void setStartPosition(LatLng orderStartPosition);

    /**
     * set New Driver destinationPosition
     * 设置结束位置
     *
     * @param destinationPosition
     */
    public abstract void setDestinationPosition(LatLng destinationPosition);

    /**
     * set New Driver PassPoints
     * 设置经停点
     *
     * @param pointList
     */
    public abstract void setWayPoints(List<LatLng> pointList);

    /**
     * set Vehicle
     * 设置车辆类型
     *
     * @param vehicle
     */
    public abstract void setVehicle(String vehicle);

    /**
     * 设置用户吸附点
     *
     * @param attachPoints
     */
    public abstract void setUserAttachPoints(List<? extends RecordResult2> attachPoints);

    /**
     * 设置公交用户点
     *
     * @param pathPoints
     */
    public abstract void setBusUserPoints(List<LatLng> pathPoints);

    /**
     * 获取指定路线剩余距离
     *
     * @param routeIndex 路线index
     * @return 路线剩余距离
     */
    public abstract int getRemainDistance(int routeIndex);

    /**
     * 获取指定路线剩余时间
     *
     * @param routeIndex 路线index
     * @return 路线剩余时间
     */
    public abstract int getRemainTime(int routeIndex);

    /**
     * 设置途经点导航模式
     *
     * @return 是否设置成功
     */
    public abstract boolean setPassPointNavMode(int nextPassPointPosition);

    /**
     * 设置当前途经点索引
     *
     * @param index
     */
    public abstract void setCurrentPasspointIndex(int index);

    /**
     * add new route
     * 添加路线
     *
     * @param listener
     * @return route id, can be used for remove route by id
     * 路线的id, 可以通过此id删除路线
     */
    public abstract int addRoute(com.didi.common.navigation.NavigationApi.DynamicRouteListener listener);

    /**
     * Removes a route by the id that addRoute returned. Only ids returned by addRoute have a
     * defined meaning here.
     */
    public abstract void removeRoute(int routeId);

    /**
     * Picks the newer candidate route as the active navigation route. It is the counterpart of
     * chooseOldRoute.
     */
    public abstract void chooseNewRoute();

    /**
     * Keeps the previous route active instead of switching to the newer candidate.
     */
    public abstract void chooseOldRoute();

    /**
     * Calculate a route
     * 计算路线
     *
     * @param wayPoints
     * @param listener  path calculate callback 路线回调
     * @return
     */
    public abstract boolean calculateRoute(com.didi.common.navigation.NavigationApi.DynamicRouteListener wayPoints, RouteSearchCallback listener);

    /**
     * Get the current navigation
     * 获取当前的路线
     *
     * @return current NaviRoute
     */
    public abstract NaviRoute getCurrentRoute();

    /**
     * Set the navigation route
     * 设置导航路线
     *
     * @param naviRoute
     */
    public abstract void setNaviRoute(NaviRoute naviRoute);

    /**
     * Set whether keDaXunFei is used
     * 设置是否使用科大讯飞
     *
     * @param isMingan
     */
    public abstract void setKeDaXunFei(boolean isMingan);

    /**
     * Set the traffic icon position
     * 设置路况图标位置
     */
    public abstract void setTrafficIconPosition(int i, String trafficNum, LatLng latLng);

    /**
     * Set to whether to use the default view
     * 设置是否使用默认视图
     *
     * @param useDefaultRes
     */
    public abstract void setUseDefaultRes(boolean useDefaultRes);

    /**
     * Set extra statistical information
     * 设置额外统计信息
     *
     * @param titleMaxEms
     */
    public abstract void setExtraStatisticalInfo(TITLE_MAX_EMS_16 titleMaxEms);

    /**
     * Set configuration options,you can set interactive permissions, offset options, etc.
     * 设置配置选项,您可以设置交互权限,偏移选项等
     *
     * @param naviConfig navigation configuration 导航配置
     */
    public abstract void setConfig(NaviConfig naviConfig);

    /**
     * Set the dynamic route listener
     * 设置动态路线监听
     */
    public abstract void setDynamicRouteListener(RouteMode reRouteModel);

    /**
     * Set the day/night mode change callback
     * 设置日夜模式切换回调
     */
    public abstract void setDayNightModeChangeCallback(com.didi.common.navigation.callback.navi.DayNightChangeCallback dayNightChangeCallback);


    /**
     * 设置司机手机号
     *
     * @param phoneNumber 手机号
     */
    public abstract void setDidiDriverPhoneNumber(String phoneNumber);

    /**
     * Set the navigation type
     * 设置导航类型
     *
     * @param lowerTypeCode
     */
    public abstract void setNaviType(NaviTypeEnum lowerTypeCode);

    /**
     * Set didi order
     * 设置订单信息
     *
     * @param order
     */
    public abstract void setDidiOrder(noticeLayout order);


    /**
     * Set whether the navigation overlay is enabled
     * 设置导航覆盖物是否可用
     *
     * @param zoomPoints
     */
    public abstract void setNavigationOverlayEnable(boolean zoomPoints);

    /**
     * Show the navigation overlay
     * 显示导航覆盖物
     */
    public abstract void showNaviOverlay(boolean zoomPoints);

    /**
     * When you go out of the route and get the callback of the new route
     * 偏航后获取新路线回调
     */
    public abstract void setSearchOffRouteCallback(RouteLoadCallback routeLoadCallback);

    /**
     * Get the navigation bar height
     * 获取导航栏高度
     */
    public abstract int getNaviBarHight();

    /**
     * Get the duration of the current navigation
     * 获取当前导航时间
     */
    public abstract int getNaviTime();

    /**
     * Set the navigation callback
     * 设置导航回调接口
     */
    public abstract void setNaviCallback(NavGuidanceListener navListener);

    /**
     * Set whether to enable navigation in 3D mode
     * 设置是否以3D模式开启导航
     */
    public abstract void set3D(boolean is3D);


    /**
     * Set the traver id
     * 设置Traver Id
     */
    public abstract void setTraverId(boolean BusNavi, DriverProperty busTrackData, TraverOption addBusNaviSDK);

    /**
     * Set the margin of the route
     * 设置路线展示的边距
     *
     * @param marginLeft
     * @param marginRight
     * @param marginTop
     * @param marginBottom
     */
    public abstract void setNavigationLineMargin(int marginLeft, int marginRight, int marginTop, int marginBottom);

    /**
     * Set the route margin offset in 3D mode
     * 设置3D模式下路线边距偏移
     *
     * @param marginLeft
     * @param marginRight
     * @param marginTop
     * @param marginBottom
     */
    public abstract void setNavigationLineMargin3DOffset(int marginLeft, int marginRight, int marginTop, int marginBottom);

    /**
     * 设置是否开启偏航
     *
     * @param isOffRoute
     */
    public abstract void setOffRouteEnable(boolean isOffRoute);

    /**
     * Set whether to show the navigation lane
     * 设置是否显示车道线
     *
     * @param isShowNaviLane
     */
    public abstract void setIsShowNaviLane(boolean isShowNaviLane);

    /**
     * Set the latest location provider
     * 设置最新位置提供者
     *
     * @param getLatestLocationListener
     */
    public abstract void setGetLatestLocationListener(NavListenerProvider getLatestLocationListener);

    /**
     * Set map type
     * @param naviMapTypeEnum
     */
    public abstract void setNaviMapType(NaviMapTypeEnum naviMapTypeEnum);

    /**
     * Stop the simulated navigation
     * 停止模拟导航
     */
    public abstract void stopSimulateNavi();

    /**
     * Set the navigation route type
     * 设置导航路线类型
     *
     * @param simpleSearchType
     */
    public abstract void setNaviRouteType(int simpleSearchType);

    /**
     * Set the navigation bar height and bottom height
     * 设置导航栏高度和底部高度
     * @param heightMax
     * @param heightMin
     */

    public abstract void setNaviBarHighAndBom(int heightMax, int heightMin);

    /**
     * Turns the guide line on or off. Its end point is set separately with setGuidelineDest.
     */
    public abstract void setGuideLineOpen(boolean isOpen);

    /**
     * 设置电子眼是否开启
     *
     * @param isMISO
     */
    public abstract void setElectriEyesPictureEnable(boolean isMISO);

    /**
     * Turns crossing-enlargement pictures on or off. The flag is passed the same way as in
     * setElectriEyesPictureEnable.
     */
    public abstract void setCrossingEnlargePictureEnable(boolean isMISO);

    /**
     * 设置引导线终点
     *
     * @param dest
     */
    public abstract void setGuidelineDest(LatLng dest);

    /**
     * Removes the navigation overlay from the map. Visibility-only changes go through
     * setNavOverlayVisible instead.
     */
    public abstract void removeNavigationOverlay();

    /**
     * Moves the map camera to the current car position, as returned by getCarPosition.
     */
    public abstract void animateToCarPosition();

    /**
     * Hide the car marker info window
     * 隐藏车标信息窗
     */
    public abstract void hideCarMarkerInfoWindow();

    /**
     * Show the car marker info window
     * 显示车标信息窗
     *
     * @param infoWindowAdapter
     */
    public abstract void showCarMarkerInfoWindow(Map.InfoWindowAdapter infoWindowAdapter);

    /**
     * Set whether this is pass navigation
     * 设置是否为途经点导航
     */
    public abstract void setIsPassNavi(boolean isPassNavi);

    /**
     * Starts guidance on the given route and returns whether the start succeeded. Callers should
     * check the result before relying on navigation state.
     */
    public abstract boolean startNavi(NaviRoute data);


    /**
     * Get the navigation destination id
     * 获取导航终点id
     */
    public abstract long getNaviDestinationId();

    /**
     * Stops the guidance that startNavi began. onDestroy is the separate teardown call.
     */
    public abstract void stopNavi();

    /**
     * Final teardown of the engine. It is separate from stopNavi, which only ends the current
     * guidance.
     */
    public abstract void onDestroy();

    /**
     * Play the manual voice
     * 播放手动语音
     */
    public abstract boolean playMannalVoice();

    /**
     * Registers the listener for text-to-speech voice output.
     */
    public abstract void setTtsListener(TtsListener ttsListener);

    /**
     * Reports whether the night style is currently in effect. The mode can be set with
     * setDayNightMode and followed through setDayNightModeChangeCallback.
     */
    public abstract boolean isNowNightMode();

    /**
     * Switches to the dynamic route. How that route is chosen depends on setDynamicRouteState and
     * setAutoChooseNaviRoute.
     */
    public abstract void choseDaynamicRoute();

    /**
     * Remaining time for the current route. It differs from getRemainTime(int), which takes an
     * explicit route index.
     */
    public abstract int getRemainTime();

    /**
     * Location changed
     * 位置变化
     */
    public abstract void onLocationChanged(RecordResult2 recordResult2, int gpsStatus, String locStatus);

    /**
     * Sets the icon used for the car marker during guidance.
     */
    public abstract void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor);

    /**
     * Shows or hides the marker overlay only. The whole navigation overlay is toggled by
     * setNavOverlayVisible.
     */
    public abstract void setMarkerOvelayVisible(boolean isOverlayVisible);

    /**
     * No-op by default, so engines without traffic push support need not override it. It receives
     * the raw route bytes.
     */
    public void setTrafficDataForPush(byte[] natRouteInfo) {

    }

    /**
     * Shows or hides the whole navigation overlay.
     */
    public abstract void setNavOverlayVisible(boolean isOverlayVisible);

    /**
     * Car position as drawn on the map. getReportCarPosition returns the position that is
     * reported.
     */
    public abstract LatLng getCarPosition();

    /**
     * Car position that is reported. It can differ from the drawn position returned by
     * getCarPosition.
     */
    public abstract LatLng getReportCarPosition();

    /**
     * Receives status events carrying a name, a code and a message text.
     */
    public abstract void onStatusUpdate(String s, int trafficNum, String trafficName);

    /**
     * Forces guidance to move past the next pass point without arriving there.
     */
    public abstract void forcePassNext();

    /**
     * No-op by default, so engines without traffic push need not override it.
     */
    public void setTrafficForPushListener(TrafficPushListener trafficPushListener) {

    }

    /**
     * Turns the dynamic route on or off.
     */
    public abstract void setDynamicRouteState(boolean state);

    /**
     * Sets whether a new route is chosen automatically, as an alternative to calling
     * chooseNewRoute or chooseOldRoute by hand.
     */
    public abstract void setAutoChooseNaviRoute(boolean isChecked);

    /**
     * Android context held for subclasses. This base class never assigns it, so each subclass must
     * set it before use.
     */
    protected Context mContext;

    /**
     * Switches the road type used for guidance according to the flag.
     */
    public abstract void switchToRoadType(boolean isChecked);

    /**
     * Sets the width used to draw the navigation line.
     */
    public abstract void setNavigationLineWidth(int width);

    /**
     * Sets whether zooming to the route is animated.
     */
    public abstract void setZoomToRouteAnimEnable(boolean enable);

    /**
     * Cancels a route calculation that is still running, such as one started by calculateRoute.
     */
    public abstract void stopCalcuteRouteTask();

    /**
     * Starts simulated navigation and returns whether it began. stopSimulateNavi ends it.
     */
    public abstract boolean simulateNavi();

    /**
     * Runs an extra route search whose results come back through the given callback. The return
     * value reports whether the search was started.
     */
    public abstract boolean startExtraRouteSearch(com.didi.common.navigation.NavigationApi.ExtraRouteSearch extraRouteSearch, RouteSearchCallback callback);
}
