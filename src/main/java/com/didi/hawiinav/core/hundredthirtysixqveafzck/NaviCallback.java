/*
 * Host-side operations the navigation core can call: showing, clearing and indexing routes,
 * setting markers, levels, mode, style and visibility, passing traffic events, no-park events,
 * link infos and speed, installing a mission listener, and stopping navigation. It also takes raw
 * bytes through convert and writeBytes, and writeBytes returns a boolean. The interface itself
 * states no order of calls or shared state, so those rules belong to each implementation.
 */
package com.didi.hawiinav.core.hundredthirtysixqveafzck;

import com.didi.hawiinav.light.config.LightConfig;
import com.didi.hawiinav.event.NoParkEvent;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.core.element.MapElement;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.NaviMissionListener;
import com.didi.navi.outer.navigation.NaviRouteInfo;
import com.didi.hawiinav.outer.hundredthirtysixqveafzck.NaviRouteOptions;

import java.util.ArrayList;

public interface NaviCallback {
    void addTrafficEvent(TrafficEventRoutePoint trafficEventRoutePoint);

    byte[] convert(byte[] data);

    void clearRoute();

    int[] getLevels();

    void onNoParkEvent(NoParkEvent noParkEvent);

    void setLevel(int level);

    void setLinkInfos(ArrayList<DidiMapExt.MJOLinkInfo> linkInfos);

    void setMarker(MapElement element, int value);

    void setMissionListener(NaviMissionListener.Callback listener);

    void setMode(int mode);

    void setRouteIndex(int index);

    void setRouteInfo(NaviRouteInfo naviRouteInfo);

    void setStyle(int style, LightConfig lightConfig);

    void setVisible(boolean visible);

    void showRoute(NaviRouteInfo naviRouteInfo, NaviRouteOptions options, boolean enabled);

    void stopNavi();

    void updateSpeed(NavSpeedInfo navSpeedInfo);

    boolean writeBytes(String name, byte[] data, int length);
}
