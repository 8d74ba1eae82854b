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
 * A navigation widget: what the navigation page drives on each widget it shows (life cycle, the
 * guidance, speed, lanes, cameras, route and assistant cards, visibility). Each kind of widget
 * gives its own behaviour.
 */
public abstract class AbsNavWidget {
    protected final Context context;

    protected AbsNavWidget(Context context) {
        this.context = context;
    }

    public abstract void onCreate();

    public abstract int getType();

    public abstract void onResume();

    public abstract void onLoad();

    public abstract void setLoading(boolean loading);

    public abstract void onUpdate();

    public abstract void setUpdating(boolean updating);

    public abstract void onPause();

    public abstract void show();

    public abstract View getView();

    public abstract void setVisible(boolean visible);

    public abstract void hide();

    public abstract void onEnter();

    public abstract void onDetach();

    public abstract View wrap(View content);

    public abstract String getTitle();

    public abstract void setGuideIcon(int resId);

    public abstract void setText(String text);

    public abstract void setFacilities(ArrayList<NavHighwayFacility> facilities);

    public abstract void setActive(boolean active);

    public abstract void setSpeedLevel(boolean congestion, int speed);

    public abstract void setLevel(boolean percent, int level, boolean formatTime);

    public abstract void setFlags(boolean hidden, boolean cameraVisible);

    public abstract void onDismiss();

    public abstract void setSubtitleVisible(boolean visible);

    public abstract boolean isSubtitleVisible();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onSwitch();

    public abstract void clear();

    public abstract void setSubtitle(String subtitle);

    public abstract void setCollapsed(boolean collapsed);

    public abstract boolean isCollapsed();

    public abstract void onTick();

    public abstract void onRefresh();

    public abstract void setRefreshing(boolean refreshing);

    public abstract RoadConditionView getRoadConditionView();

    public abstract void setRoadConditionVisible(boolean visible);

    public abstract void onExpand();

    public abstract void setExpanded(boolean expanded);

    public abstract String getGuideText();

    public abstract void setProgress(int progress);

    public abstract void setCameraZoom(int level, int speed, float pitch);

    public abstract void setRange(int start, int eta, int distance);

    public abstract void setIcons(Bitmap enter, Bitmap leave);

    public abstract void setContentView(View view);

    public abstract void showTips(ViewGroup container, long duration, String text, int remainDis, int timeToDestination, boolean show, int percent, boolean calculate, boolean targetEnable, long showFrequency, DynamicRouteListener.TextParam textParam);

    public abstract void showAssistant(ViewGroup container, WrapNavInfo data, boolean autoRemove, int mode, String text, String voice, String verticalImage, long hideDelay, int remainDistance);

    public abstract void showDetail(ViewGroup container, boolean percent, long duration, String desc, String busyDesc, int totalLeft, String leftTime, long validRadius);

    public abstract void setRoute(RouteInfo route);

    public abstract void setNavStatus(NavStatus status);

    public abstract void setNavInfo(NavInfo info);

    public abstract void setListener(NavWidgetHost.Section.Listener listener);

    public abstract void setTrafficCause(TrafficCauseInfo info);

    public abstract void setTitle(String title);

    public abstract void setTextAt(String text, int pos);

    public abstract void setTexts(String roadDesc, String disDesc);

    public abstract void setTextEnabled(String text, boolean enabled);

    public abstract void setHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

    public abstract void setDismissable(boolean dismissable);

    public abstract void setNightMode(boolean night, int period);

    public abstract void setMessage(boolean overSpeed, int warnType, String message);

    public abstract void setStatus(boolean isNight, int period, boolean show);

    public abstract void setSpeedInfo(boolean overSpeed, NavSpeedInfo info);

    public abstract void showAssistantCard(boolean show, String text, AssistantRichInfo richInfo, boolean startImmediately, AssistantOptions options, WakeScene wakeScene, boolean openWebsocket);

    public abstract void setHint(boolean visible, String title, String content);

    public abstract void setInfo(boolean counts, String str, boolean warn);

    public abstract void setState(boolean enableSports, boolean enableOffline);

    public abstract void setStates(boolean tts, boolean night, boolean monitoring);

    public abstract boolean handleKeyEvent(int keyCode, KeyEvent event);

    public abstract void onFinish();

    public abstract void setFinished(boolean finished);

    public abstract void onExit();

    public abstract void setExitable(boolean exitable);

    public abstract void onBack();

    public abstract void onRouteStart();

    public abstract void onRouteChange();

    public abstract String getDescription();

    public abstract void setDisplayMode(int mode);

    public abstract void setScrollEnabled(boolean enabled);

    public abstract void onSelect();

    public abstract void setChecked(boolean checked);

    public abstract void onNavigationStart();

    public abstract void setRerouting(boolean rerouting);

    public abstract void onNavigationEnd();

    public abstract void setHighlighted(boolean highlighted);

    public abstract int getCount();

    public abstract void onScroll();

    public abstract boolean isReady();

    public abstract void onRecycle();

    public abstract void onLayout();

    public abstract void onClose();

    public abstract int getCardHeight();

    public abstract void onReset();

    public abstract void setNavigating(boolean navigating);

    public abstract boolean isNavigating();

    public abstract void onExploreCameraEvent(List<ExploreCameraInfo> navCameras);
}
