package com.didi.navi.outer.navigation;

import java.util.List;

public interface DynamicRouteListener {

    class TextParam {
        public long eta;
        public String diffEda;
        public int diffJamLen;
        /** The traffic event the offered route avoids ("" when none). */
        public String avoidEventId = "";
        /** Whether the offer comes from a scene other than the one the route was planned in. */
        public boolean isInconsistentScence;
    }

    /** The engine switched to a faster route by itself. */
    void onRapidAutoSwitchRoute(long routeId, String msg, int type);

    /** A faster route (with tolls) was found and may be offered. */
    void onRapidDynamicRouteFound(long eta, String tollMoney, String chooseNewMsg, int type, int informationType);

    void onRouteEvent(int event);

    void onRouteCountChanged(long distanceToDest, int routeCount);

    /** A better route was found and may be offered in a window of the given kind. */
    void onDynamicRouteFound(TextParam textParam, int type, int windowType);

    void onRouteListChanged(long arrivedDistance, List<NaviRouteInfo> routeInfoList);

    /** The driver chose one of the offered routes. */
    void onRouteChoosed(int index, int naviType);

    /** Asks the listener to show an offered route itself; a listener that shows none ignores it. */
    default void showDynamicRoute(TextParam textParam, int mode, int text) {
    }

    /** Asks the listener to show a new route's saving itself; a listener that shows none ignores it. */
    default void showNewRoute(long routeId, String eta, String msg, int type, int windowType) {
    }
}
