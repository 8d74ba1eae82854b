package com.didi.sdk.walknavigationline;

import com.didi.common.map.model.Line;
import com.didi.common.navigation.data.NaviRoute;

import com.didi.common.map.model.RouteOptions;
import com.didi.common.navigation.data.NavigationInfo;

/**
 * Receives walk navigation updates. Only onStatusChanged must be implemented; the other callbacks
 * default to doing nothing.
 */
public interface WalkNavigationListener {

    /**
     * MODE_TWO is 1 and MODE_ONE is 2, so the names do not follow the values; compare against the
     * constants, not the numbers.
     */
    int MODE_TWO = 1;
    int MODE_ONE = 2;

    /**
     * 路线更新的回调
     * @param routeOptions   路线数据对象
     */
    default void onRouteChanged(RouteOptions routeOptions) {
    }

    /**
     * 行程数据更新的回调
     * @param navigationData 导航数据对象
     * @param distanceToDest 终点的距离
     * @param routeOffset    线路偏航距
     */
    default void onDataChanged(NavigationInfo navigationData, int distanceToDest, int routeOffset) {
    }

    /**
     * 行程数据更新的回调,已废弃
     * @param navigationData 导航数据对象
     * @param distanceToDest 终点的距离
     */
    @Deprecated
    default void onDataChanged(NavigationInfo navigationData, int distanceToDest) {
    }

    /**
     * 导航状态改变的回调
     * @param currentStatus 当前状态
     */
    void onStatusChanged(int currentStatus);

    /** The walking line is on the map (null when it went on the map engine's map). */
    default void onLineCreated(Line line) {
    }

    /** The walking route drawn, and its length in metres. */
    default void onRouteDrawn(NaviRoute route, int distance) {
    }

    /** The walking route drawn, its length in metres and the walk's time in seconds (-1 unknown). */
    default void onRouteDrawnWithEta(NaviRoute route, int distance, int eta) {
    }

    /** No line: 1 it could not be drawn, 2 the rider is farther than the longest distance a line is drawn for. */
    default void onDrawFailed(int reason) {
    }
}
