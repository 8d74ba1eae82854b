/*
 * Picks the traffic events that lie ahead on the current route and passes them to the navigation
 * wrapper. appendTrafficIconList gets the route position from the navigator, filters the map's
 * event points by route id, point index and shape offset, and drops the nearest event when the map
 * already shows a hint icon for it. notifyTrafficEventListChanged takes the position from its
 * caller and passes the filtered list on unchanged. Both do nothing unless the avoid-light switch
 * is on and a map exists, and both send null when there are no event points.
 */
package com.didi.hawiinav.outer.navigation.manager;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.core.engine.NaviInfo;
import com.didi.hawiinav.outer.navigation.NavigationWrapper_V2;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.common.ApolloHawaii;
import com.didi.map.core.element.TrafficEventElement;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.List;

public class AvoidTrafficManager {
    private static final String TAG = "AvoidTrafficManager";
    private final NavigationWrapper_V2 navigationWrapper;

    public AvoidTrafficManager(NavigationWrapper_V2 navigationWrapper) {
        this.navigationWrapper = navigationWrapper;
    }

    public void appendTrafficIconList() {
        if (!isAvoidEnabled()) return;

        NaviRoute currentRoute = navigationWrapper.getCurrentRoute();
        if (currentRoute == null) return;
        // The route id is a string, so a non-numeric id makes parseLong throw
        // NumberFormatException before anything is sent.
        long currentRouteId = Long.parseLong(currentRoute.getRouteId());

        DidiMap didiMap = navigationWrapper.getDidiMap();

        NaviInfo naviInfo = navigationWrapper.getNaviManager().getNaviInfo(currentRouteId);

        // The map is cast to DidiMapExt without a check, so any other map type throws
        // ClassCastException here.
        List<TrafficEventRoutePoint> trafficEventRoutePoints = ((DidiMapExt) didiMap).getTrafficEventRoutePoints();

        TrafficEventElement nearestEvent = null;

        // A negative prePointIndex means there is no usable position on the route, so this case is
        // handled like an empty point list and null is sent.
        if (trafficEventRoutePoints != null && trafficEventRoutePoints.size() > 0 && naviInfo != null && naviInfo.prePointIndex >= 0) {
            HWLog.i("appendTrafficIconList", "index = " + naviInfo.prePointIndex + ", shapeOffset = " + naviInfo.shapeOffset);

            List<TrafficEventElement> filteredTrafficEventList = TrafficEventRoutePoint.filterTrafficEventPoints(trafficEventRoutePoints, currentRouteId, naviInfo.prePointIndex, naviInfo.shapeOffset);

            if (filteredTrafficEventList.size() > 0) {
                // 取排序最靠前的事件
                for (TrafficEventElement traffic : filteredTrafficEventList) {
                    if (nearestEvent == null) {
                        nearestEvent = traffic;
                        continue;
                    }
                    if (traffic.getDistance() < nearestEvent.getDistance()) {
                        nearestEvent = traffic;
                    } else if (traffic.getDistance() == nearestEvent.getDistance()
                            && traffic.getPriority() < nearestEvent.getPriority()) {
                        nearestEvent = traffic;
                    }
                }
            }
            if (nearestEvent != null) {
                boolean isRemove = false;
                // When the map already shows a hint icon for the nearest event, that event is left
                // out so it is not drawn twice; the other events are still sent.
                if (((DidiMapExt) didiMap).hasHintIcon(nearestEvent.getEventId())) {
                    HWLog.i("appendTrafficIconList", "remove event by hint icon");
                    isRemove = true;
                }
                if (isRemove) {
                    filteredTrafficEventList.remove(nearestEvent);
                }
            }
            HWLog.i("appendTrafficIconList", "size = " + filteredTrafficEventList.size());
            // Even an emptied list is sent as a list, not as null.
            navigationWrapper.onTrafficEventListChanged(filteredTrafficEventList);
        } else {
            HWLog.i("appendTrafficIconList", "null");
            navigationWrapper.onTrafficEventListChanged(null);
        }
    }

    /**
     * The caller supplies the route id, point index and offset, so no NaviInfo lookup is made and
     * no hint-icon event is removed.
     */
    public void notifyTrafficEventListChanged(long currentRouteId, int currentIndex, double offset) {
        if (!isAvoidEnabled()) return;

        HWLog.i("notifyTrafficEventListChanged", "currentRouteId = " + currentRouteId + ", index = " + currentIndex + ", offset = " + offset);
        DidiMap mDidiMap = navigationWrapper.getDidiMap();
        DidiMapExt mapExt = (DidiMapExt) mDidiMap;
        List<TrafficEventRoutePoint> list = mapExt.getTrafficEventRoutePoints();
        if (list != null && list.size() > 0) {
            List<TrafficEventElement> filteredList = TrafficEventRoutePoint.filterTrafficEventPoints(list, currentRouteId, currentIndex, offset);
            HWLog.i("notifyTrafficEventListChanged", "size = " + filteredList.size());
            navigationWrapper.onTrafficEventListChanged(filteredList);
        } else {
            HWLog.i("notifyTrafficEventListChanged", "null");
            navigationWrapper.onTrafficEventListChanged(null);
        }
    }


    /**
     * Both public methods return early through this check.
     */
    private boolean isAvoidEnabled() {
        if (!ApolloHawaii.isAvoidLightOpen) return false;

        if (navigationWrapper.getDidiMap() == null) {
            HWLog.i(TAG, "check: didiMap == null");
            return false;
        }
        return true;
    }
}
