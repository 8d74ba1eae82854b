/*
 * Meets the AbsNavWidget contract without drawing or tracking anything, so a host can hold a
 * widget reference and call it freely. The constructor only hands the context to the superclass.
 * The class declares no fields, so no setter changes what a getter later reports, and calls may
 * come in any order. Callers must cope with the null views and strings, zero counts and false
 * flags it hands back.
 */
package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.nav.sdk.common.assistant.AssistantRichInfo;
import com.didi.nav.sdk.common.model.NavInfo;
import com.didi.nav.sdk.common.model.NavStatus;
import com.didi.nav.sdk.common.model.RouteInfo;
import com.didi.nav.sdk.common.model.wrap.WrapNavInfo;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionView;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.ExploreCameraInfo;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * No-op implementation of the navigation widget: every callback is ignored
 * and every getter returns a default value.
 */
public class EmptyNavWidget extends AbsNavWidget {
    /**
     * Passes the context straight to AbsNavWidget; nothing else is set up here.
     */
    public EmptyNavWidget(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {

    }

    /**
     * Returns 0 for every instance, so code that branches on the widget type sees one fixed value.
     */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onLoad() {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void onUpdate() {

    }

    @Override
    public void setUpdating(boolean updating) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void show() {

    }

    /**
     * Yields null rather than an empty View, so a host must check the result before adding it to a
     * layout.
     */
    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void hide() {

    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onDetach() {

    }

    /**
     * Gives back null instead of the passed content, so content wrapped here is lost unless the
     * caller keeps its own reference.
     */
    @Override
    public View wrap(View content) {
        return null;
    }

    /**
     * Like getGuideText and getDescription, this returns null, so any text binding must tolerate a
     * missing string.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setGuideIcon(int resId) {

    }

    @Override
    public void setText(String text) {

    }

    @Override
    public void setFacilities(ArrayList<NavHighwayFacility> facilities) {

    }

    @Override
    public void setActive(boolean active) {

    }

    @Override
    public void setSpeedLevel(boolean congestion, int speed) {

    }

    @Override
    public void setLevel(boolean percent, int level, boolean formatTime) {

    }

    @Override
    public void setFlags(boolean hidden, boolean cameraVisible) {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void setSubtitleVisible(boolean visible) {

    }

    /**
     * Stays false even after setSubtitleVisible(true), since that setter stores nothing.
     */
    @Override
    public boolean isSubtitleVisible() {
        return false;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSwitch() {

    }

    @Override
    public void clear() {

    }

    @Override
    public void setSubtitle(String subtitle) {

    }

    @Override
    public void setCollapsed(boolean collapsed) {

    }

    /**
     * Likewise false after setCollapsed(true), because no collapsed flag is kept.
     */
    @Override
    public boolean isCollapsed() {
        return false;
    }

    @Override
    public void onTick() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    /**
     * No RoadConditionView exists, so setRoadConditionVisible has nothing to act on and this
     * returns null.
     */
    @Override
    public RoadConditionView getRoadConditionView() {
        return null;
    }

    @Override
    public void setRoadConditionVisible(boolean visible) {

    }

    @Override
    public void onExpand() {

    }

    @Override
    public void setExpanded(boolean expanded) {

    }

    @Override
    public String getGuideText() {
        return null;
    }

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public void setCameraZoom(int level, int speed, float pitch) {

    }

    @Override
    public void setRange(int start, int eta, int distance) {

    }

    @Override
    public void setIcons(Bitmap enter, Bitmap leave) {

    }

    @Override
    public void setContentView(View view) {

    }

    /**
     * The container is never touched, so no tip view is added and duration or showFrequency
     * schedule nothing.
     */
    @Override
    public void showTips(ViewGroup container, long duration, String text, int remainDis, int timeToDestination, boolean show, int percent,
            boolean calculate, boolean targetEnable, long showFrequency, DynamicRouteListener.TextParam textParam) {

    }

    /**
     * Ignores every argument, including autoRemove and hideDelay; nothing is shown, so there is
     * nothing to remove later.
     */
    @Override
    public void showAssistant(ViewGroup container, WrapNavInfo data, boolean autoRemove, int mode, String text, String voice, String verticalImage, long hideDelay, int remainDistance) {

    }

    /**
     * The detail request is dropped, and the container keeps whatever children it already had.
     */
    @Override
    public void showDetail(ViewGroup container, boolean percent, long duration, String desc, String busyDesc, int totalLeft, String leftTime,
            long validRadius) {

    }

    @Override
    public void setRoute(RouteInfo route) {

    }

    @Override
    public void setNavStatus(NavStatus status) {

    }

    @Override
    public void setNavInfo(NavInfo info) {

    }

    /**
     * The listener is not stored, so it never receives a callback from this widget.
     */
    @Override
    public void setListener(NavWidgetHost.Section.Listener listener) {

    }

    @Override
    public void setTrafficCause(TrafficCauseInfo info) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setTextAt(String text, int pos) {

    }

    @Override
    public void setTexts(String roadDesc, String disDesc) {

    }

    @Override
    public void setTextEnabled(String text, boolean enabled) {

    }

    @Override
    public void setHighwayFacilities(ArrayList<NavHighwayFacility> facilities) {

    }

    @Override
    public void setDismissable(boolean dismissable) {

    }

    @Override
    public void setNightMode(boolean night, int period) {

    }

    @Override
    public void setMessage(boolean overSpeed, int warnType, String message) {

    }

    @Override
    public void setStatus(boolean isNight, int period, boolean show) {

    }

    @Override
    public void setSpeedInfo(boolean overSpeed, NavSpeedInfo info) {

    }

    /**
     * No assistant card appears, whatever values show, startImmediately or openWebsocket carry.
     */
    @Override
    public void showAssistantCard(boolean show, String text, AssistantRichInfo richInfo, boolean startImmediately, AssistantOptions options, WakeScene wakeScene, boolean openWebsocket) {

    }

    @Override
    public void setHint(boolean visible, String title, String content) {

    }

    @Override
    public void setInfo(boolean counts, String str, boolean warn) {

    }

    @Override
    public void setState(boolean enableSports, boolean enableOffline) {

    }

    @Override
    public void setStates(boolean tts, boolean night, boolean monitoring) {

    }

    /**
     * Returns false for any key, reporting it unhandled so a caller that checks the result can
     * route the event elsewhere.
     */
    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void setFinished(boolean finished) {

    }

    @Override
    public void onExit() {

    }

    @Override
    public void setExitable(boolean exitable) {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onRouteStart() {

    }

    @Override
    public void onRouteChange() {

    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void setDisplayMode(int mode) {

    }

    @Override
    public void setScrollEnabled(boolean enabled) {

    }

    @Override
    public void onSelect() {

    }

    @Override
    public void setChecked(boolean checked) {

    }

    /**
     * Hooks such as this one and onNavigationEnd do nothing, so their order relative to onCreate
     * or onDestroy has no effect here.
     */
    @Override
    public void onNavigationStart() {

    }

    @Override
    public void setRerouting(boolean rerouting) {

    }

    @Override
    public void onNavigationEnd() {

    }

    @Override
    public void setHighlighted(boolean highlighted) {

    }

    /**
     * A count of zero means loops sized by it run no iterations.
     */
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void onScroll() {

    }

    /**
     * Never reports ready, so a caller that waits on this check before proceeding will not pass
     * it.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onRecycle() {

    }

    @Override
    public void onLayout() {

    }

    @Override
    public void onClose() {

    }

    /**
     * Zero height, so a layout that reserves space for the card leaves none.
     */
    @Override
    public int getCardHeight() {
        return 0;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void setNavigating(boolean navigating) {

    }

    /**
     * Returns false even after setNavigating(true), as the flag is not kept.
     */
    @Override
    public boolean isNavigating() {
        return false;
    }

    /**
     * The camera list is never read, so an empty or null list is handled the same as a full one.
     */
    @Override
    public void onExploreCameraEvent(List<ExploreCameraInfo> navCameras) {

    }
}
