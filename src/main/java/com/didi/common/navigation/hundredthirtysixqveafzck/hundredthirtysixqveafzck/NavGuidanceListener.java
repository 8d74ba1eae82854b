/*
 * Contract for a navigation guidance surface: starting and stopping navigation, showing or hiding
 * route views and the navigation panel, and setting route style, map mode, camera mode, compass,
 * traffic, voice, tips, lane info and auto zoom. Many of these settings come as overloads taking
 * an int index, a String name or boolean flags, so an implementer must handle each form. Data
 * setters accept speed, arrival, traffic, record and packet objects, and show methods take a title
 * with icons, arrival info, route details or LatLng point lists. No call order is declared between
 * these methods.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import android.graphics.drawable.Drawable;

import com.didi.common.map.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.common.navigation.data.NavPacket;
import com.didi.common.navigation.data.NavRouteDetail;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.common.navigation.data.NavRecord;

import java.util.List;

public interface NavGuidanceListener {
    void startNavigation();
    void stopNavigation();
    boolean isNavigating();
    void showRouteView();
    void hideRouteView();
    void showNavigationPanel();
    void hideNavigationPanel();
    void setRouteStyle(int routeStyleIndex);
    void setRouteStyle(String routeStyleName);
    void setRouteStyle(boolean routeStyleName);
    void setRouteStyle(boolean day, boolean nightNormal);
    void setMapMode();
    void setMapMode(int mode);
    void setMapMode(String mapMode);
    void setMapMode(boolean enabled);
    void setCameraMode();
    void setCameraMode(int mode);
    void setCameraMode(String mode);
    void setCameraMode(boolean enabled);
    void clearTraffic();
    void setTrafficEnabled(boolean enabled);
    void showSpeedView();
    void setVoiceEnabled();
    void setVoiceEnabled(boolean enabled);
    void setRefreshInterval(int delay);
    void onSetDistanceToNextEvent(int distance);
    void onSetTrafficEvent(List<Long> traffic);
    void setRouteIds(int count, long[] routeIds);
    void setArrivedInfo(NavArrivedEventBackInfo speedInfo);
    void setSpeedInfo(NavSpeedInfo speedInfo);
    void setTrafficResult(NavigationTrafficResult trafficResult);
    void setRecord(NavRecord record);
    void setPacket(NavPacket packet);
    void showTip(String tip);
    void showIcon(String url, Drawable drawable);
    void showIcon(String title, Drawable  icon, int size);
    void showArrivedInfo(String title, NavArrivedEventBackInfo arrivedInfo);
    void showRouteDetail(String title, NavRouteDetail routeDetail);
    void showRoute(String title, List<LatLng> route);
    void setAutoZoom(boolean b);
    void setAutoZoom(boolean zoomEnabled, boolean arg2);
    void setAutoZoom(boolean zoomEnabled, boolean arg2, int zoom);
    void resetState();
    void clearRoute();
    void hideCompass();
    void setCompass(int compassIndex);
    void setCompass(String compassName);
    void setCompass(boolean compassOn);
    void hideTips();
    void setTipsEnabled(boolean tipsOn);
    void hideLaneInfo();
    void setLaneInfoEnabled(boolean laneOn);
    void setRouteProgress(int startIndex, int endIndex, float progress);
    /**
     * An int third argument resolves to this long overload rather than the float one, because long
     * is the more specific type; pass a float such as 0.5f to reach the progress form.
     */
    void setRouteProgress(int startIndex, int endIndex, long timeOut);
    void showMessage(int type, String message);
}
