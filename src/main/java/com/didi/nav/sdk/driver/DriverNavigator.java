package com.didi.nav.sdk.driver;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.navigation.NavigatorContract;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.navi.core.model.RouteModel;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.DriverRouteInfo;

import java.util.List;

/**
 * Route calls report through RouteSearch.Callback; an implementation may skip the callback
 * entirely when it cannot run the search.
 */
public interface DriverNavigator extends NavigatorContract.Navigator {

    // 乘客终点修改的重新算路接口
    void searchRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> points, NavigationAdapter.SearchNavigationRouteScene calcType, RouteSearch.Callback callback);

    /**
     * Recalculates after the driver changes the destination, using the caller's start, end and way
     * points.
     */
    void searchRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> points, RouteSearch.Callback callback);

    // 更新乘客线路信息
    void syncPassengerRoute(RouteSearch.Callback callback);

    // 直接算路
    void searchRoute(NaviPoi from, NaviPoi to, RouteSearch.Callback callback);

    /**
     * Searches by a time range and task id, with no explicit endpoints.
     */
    void searchRouteByTime(long startTime, long endTime, String taskId, RouteSearch.Callback callback);

    void updateRouteInfo(DriverRouteInfo info);

    /**
     * Hands the raw byte array to the navigation layer unchanged.
     */
    void setExtraData(byte[] epassInfo);

    RouteModel getRouteModel();

    int handleVoiceAssistQuit(int cmd);

    int getRouteState(int recommendId);

    List<LatLng> enterModifyDest();

    /** Whether the navigation speaks. */
    void setNavVoiceOpen(boolean isOpen);

    /** Whether the full navigation map keeps north up (else it follows the car). */
    void setIsNorthMode(boolean isNorth);

    /** Whether the route shows its traffic. */
    void setRoadConditionsVisible(boolean isVisible);
}
