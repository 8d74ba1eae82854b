/*
 * Declares callbacks with no default bodies, grouped under a few names that are heavily
 * overloaded, such as onNaviEvent, onGuideInfo, onVoiceBroadcast and onRouteChanged. Each overload
 * takes a different mix of primitives, strings, LatLng points, Drawables, lists and navigation
 * model objects. The argument types fix at compile time which overload runs, so callers and
 * implementers must agree on the exact parameter types.
 */
package com.didi.map.hundredthirtysixseqtrsa.hundredthirtysixqveafzck;

import android.graphics.drawable.Drawable;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.LAYOUT_ID;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.NaviRouteInfo;
import com.didi.navi.outer.navigation.RecordResult2;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.navi.outer.navigation.noticeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * With every method abstract, an implementer must supply all of them, even unused overloads, and
 * no lambda can implement the interface.
 */
public interface NaviEventListener {

    void onStart();

    void onStop();

    void onHide();

    void onRouteIndex(int processId);

    void onNotice(String type);

    void onVisible(boolean visible);

    void onGuideInfo();

    void onGuideInfo(String type);

    void onGuideInfo(boolean open);

    void onVoiceBroadcast();

    void onVoiceBroadcast(String isOpen);

    void onVoiceBroadcast(boolean isOpen);

    void onPause();

    void onTrafficState();

    void onTrafficState(boolean isShow);

    void onNaviEvent();

    void onNaviEvent(int guideIconResId);

    void onNaviEvent(int width, int height, float zoom);

    /**
     * This overload is chosen over the (int, int, float) one when the third argument is an int or
     * long, as in onNaviEvent(1, 2, 3). Only a float argument such as 3f reaches the float
     * version.
     */
    void onNaviEvent(int eventType, int index, long sectionIndex);

    void onNaviEvent(int rotate, String style);

    void onNaviEvent(int zIndex, long[] content);

    /**
     * A bare null argument matches several of these single-reference overloads, such as LatLng and
     * String, so it fails to compile without a cast such as (LatLng) null.
     */
    void onNaviEvent(LatLng destPoint);

    void onNaviEvent(NavArrivedEventBackInfo screenOnValid);

    void onNaviEvent(NavigationTrafficResult guideInfo);

    void onNaviEvent(LAYOUT_ID mapPadding);

    void onNaviEvent(String costType);

    void onNaviEvent(String id, Drawable avoidType);

    void onNaviEvent(String id, Drawable count, int type);

    void onNaviEvent(String tag, NavArrivedEventBackInfo offsets);

    void onNaviEvent(String e, noticeLayout guideIndex);

    void onNaviEvent(String src, NaviRouteInfo distances, RouteStrategy routeStrategy);

    void onNaviEvent(String type, ArrayList<RecordResult2> bubbleInfoWindow);

    void onNaviEvent(String name, List<LatLng> route);

    void onNaviEvent(ArrayList<Integer> distances, ArrayList<LatLng> bounds);

    void onNaviEvent(boolean zIndex);

    void onRouteChanged();

    void onRouteChanged(int type);

    void onRouteChanged(String index);

    void onRouteChanged(boolean offset);

    void onFinish();

    void onRecalculate();

    void onRecalculate(boolean divider);

    void onClear();

    void onSetDistanceToNextEvent(int newIndx);

    void onSetTrafficEvent(List<Long> durationList);
}
