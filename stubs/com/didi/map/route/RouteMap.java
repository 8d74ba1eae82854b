package com.didi.map.route;

import android.graphics.drawable.Drawable;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NaviEventInfo;
import com.didi.navi.outer.navigation.NaviGuideExtra;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NaviSegment;
import com.didi.navi.outer.navigation.NaviStatus;
import com.didi.navi.outer.navigation.RouteGuideInfo;

import java.util.ArrayList;

/** Stand-in for the map kit's route map contracts: the listeners a route map controller tells. */
public final class RouteMap {
    private RouteMap() {
    }

    /** Hears the guidance on the route: its start and end, reroutes, texts, statuses, what is left, voice, GPS. */
    public interface GuideListener {
        void onArrived(NavArrivedEventBackInfo info);

        void onStateChanged(boolean enabled);

        void onRerouteState(boolean running);

        void onRerouteStart();

        void onRouteDeviate();

        void onNaviFinish();

        void onGuideText(String title, Drawable icon, int level);

        void onGuideText(String voiceText, Drawable icon);

        void onGuideText(String voiceText, RouteGuideInfo info);

        void onRouteStateChanged(boolean changed);

        void onTrafficState();

        void onSpeedLimit(int limit);

        void onNaviStop();

        void onNaviStart();

        void onGuideStatus(String text, NaviStatus status, NaviGuideExtra extra);

        void onTextRefresh(String text);

        void onRemainTime(int time);

        void onSetDistanceToNextEvent(int distance);

        void onVoiceBroadcast(int level, long[] events);

        void onVoiceBroadcast(ArrayList<Integer> eventTypes, ArrayList<LatLng> eventPoints);

        void onRouteId(String routeId);

        void onTrafficRefresh();

        void onRemainDistance(int distance);

        void onGpsLost();

        void onGpsRecovered();

        void onNaviRefresh(NaviEventInfo info);

        void onRouteInfo();

        void onRoadInfo(LatLng latLng);

        void onRouteRefresh();

        void onParallelRoad(String label, ArrayList<NaviSegment> segments);

        void onClear(boolean needRefresh);

        void onRouteReset();

        void onSetRouteState(boolean enabled);

        void onTips(String tips);

        void onVoiceText(String text);
    }

    /** Hears a route request made while navigating: its routes (the first try or not), none, retries, backups. */
    public interface RequestCallback {
        void onRequestTimeout();

        void onRoutes(ArrayList<NaviRoute> routes, String code, boolean firstTry);

        void onEmptyRoute();

        void onRetryCount(int retry);

        void onRetryOver();

        void onBackupRoutes(ArrayList<NaviRoute> routes, String code);
    }

    /** Hears a route search: its start and its routes (none on failure) with the service's code. */
    public interface RouteListener {
        void onRequestStart();

        void onRoutes(ArrayList<NaviRoute> routes, String code);
    }

    /** Hears a route chosen on the map (the map kit tells it; the stand-in map has no route to click). */
    public interface SelectCallback {
    }
}
