package com.didi.nav.sdk.common.widget.full;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.assistant.AssistantHandler;
import com.didi.nav.sdk.common.entity.GuideInfo;
import com.didi.nav.sdk.common.model.FormatInfo;
import com.didi.nav.sdk.common.model.HighlightData;
import com.didi.nav.sdk.common.model.TripInfo;
import com.didi.nav.sdk.common.navview.FullNavView;
import com.didi.nav.sdk.common.navview.NavView;
import com.didi.nav.sdk.common.utils.AnimUtils;
import com.didi.nav.sdk.common.widget.roadcondition.RoadConditionHolder;
import com.didi.nav.sdk.common.widget.skin.NavSkin;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;
import com.didi.navi.outer.navigation.RoadEventType;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.Locale;

/**
 * The full navigation widget over the map: the guidance panel at the top (turn, distance, road,
 * junction picture), the bars at the side (road condition, speed, traffic), the card, message,
 * notices and the assistant, and the bottom panel (time and distance left, progress). Its views
 * are built here; a skin colours the panels.
 */
public class NavFullView extends FrameLayout {

    private final float scale;
    private final boolean bigViewEnabled;

    private final LinearLayout topView;
    private final LinearLayout guidePanel;
    private final ImageView turnIcon;
    private final TextView distanceText;
    private final TextView roadNameText;
    private final ImageView guideImage;
    private final LinearLayout sideBars;
    private final RoadConditionHolder roadConditionHolder;
    private final TextView speedBar;
    private final TextView trafficBar;
    private final TextView trafficTip;
    private final TextView naviCard;
    private final TextView messageView;
    private final TextView errorView;
    private final TextView scheduleView;
    private final TextView assistantView;
    private final FrameLayout mjoLayout;
    private final FrameLayout attachContainer;
    private final View overlay;
    private final LinearLayout buttons;
    private final LinearLayout bottomPanel;
    private final LinearLayout routeInfo;
    private final TextView etaText;
    private final TextView edaText;
    private final ProgressBar progressBar;

    private FullNavView.Options options;
    private LogoAndScalePresenter logoAndScalePresenter;
    private NavView.Controller controller;
    private NavView.Navigation.ClickListener clickListener;
    private NavSkin skin;
    private FormatInfo formatInfo;
    private GuideInfo guideInfo;
    private NavSpeedInfo speedInfo;
    private boolean speedInfoShown;
    private TrafficCauseInfo trafficCause;
    private View attachedView;
    private ViewGroup dynamicRouteParent;
    private View dynamicRouteView;
    private View highlightView;
    private int routeStyle;
    private boolean playMode;
    private boolean playStatus;
    private boolean bigMode;
    private boolean bigVoiceMode;
    private boolean voiceAssistAllowed;
    private boolean overspeedAnimAllowed;
    private boolean paused;

    public NavFullView(Context context, AttributeSet attrs, int defStyle, NavSkin skin, float scale, boolean bigViewEnabled) {
        super(context, attrs);
        this.scale = scale;
        this.bigViewEnabled = bigViewEnabled;

        topView = vertical(context);
        guidePanel = new LinearLayout(context);
        guidePanel.setOrientation(LinearLayout.HORIZONTAL);
        guidePanel.setGravity(Gravity.CENTER_VERTICAL);
        turnIcon = new ImageView(context);
        distanceText = text(context, 28);
        roadNameText = text(context, 18);
        guidePanel.addView(turnIcon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        guidePanel.addView(distanceText);
        guidePanel.addView(roadNameText);
        guideImage = new ImageView(context);
        guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
        guideImage.setVisibility(GONE);
        topView.addView(guidePanel);
        topView.addView(guideImage, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(180)));
        addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        sideBars = vertical(context);
        roadConditionHolder = new RoadConditionHolder(context);
        speedBar = text(context, 16);
        trafficBar = text(context, 14);
        sideBars.addView(roadConditionHolder.getView());
        sideBars.addView(speedBar);
        sideBars.addView(trafficBar);
        speedBar.setVisibility(GONE);
        trafficBar.setVisibility(GONE);
        addView(sideBars, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        LinearLayout middle = vertical(context);
        trafficTip = hidden(text(context, 14));
        naviCard = hidden(text(context, 16));
        messageView = hidden(text(context, 16));
        errorView = hidden(text(context, 16));
        scheduleView = hidden(text(context, 14));
        assistantView = hidden(text(context, 14));
        middle.addView(trafficTip);
        middle.addView(naviCard);
        middle.addView(messageView);
        middle.addView(errorView);
        middle.addView(scheduleView);
        middle.addView(assistantView);
        addView(middle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mjoLayout = new FrameLayout(context);
        mjoLayout.setVisibility(GONE);
        addView(mjoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        attachContainer = new FrameLayout(context);
        addView(attachContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlay = new View(context);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        buttons = new LinearLayout(context);
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
        bottomPanel = vertical(context);
        routeInfo = new LinearLayout(context);
        etaText = text(context, 18);
        edaText = text(context, 18);
        routeInfo.addView(etaText);
        routeInfo.addView(edaText);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomPanel.addView(routeInfo);
        bottomPanel.addView(progressBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(4)));
        addView(bottomPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setSkin(skin);
    }

    private LinearLayout vertical(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(sp * scale / 1.6f);
        return view;
    }

    private static TextView hidden(TextView view) {
        view.setVisibility(GONE);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    private static boolean shown(View view) {
        return view.getVisibility() == VISIBLE;
    }

    private static String distance(int meters) {
        if (meters < 1000) {
            return meters + " m";
        }
        return String.format(Locale.ROOT, "%.1f km", meters / 1000f);
    }

    public void setOption(FullNavView.Options options) {
        this.options = options;
        show(trafficBar, options.trafficEnabled && shown(trafficBar));
    }

    public void setLogoAndScalePresenter(LogoAndScalePresenter presenter) {
        this.logoAndScalePresenter = presenter;
    }

    public void setController(NavView.Controller controller) {
        this.controller = controller;
    }

    public void setNavigationClickListener(NavView.Navigation.ClickListener listener) {
        this.clickListener = listener;
    }

    public void setSkin(NavSkin skin) {
        this.skin = skin;
        int panel = skin.getPanelColor();
        int color = skin.getTextColor();
        guidePanel.setBackgroundColor(panel);
        bottomPanel.setBackgroundColor(panel);
        for (TextView view : new TextView[]{distanceText, roadNameText, speedBar, trafficBar, trafficTip, naviCard,
                messageView, errorView, scheduleView, assistantView, etaText, edaText}) {
            view.setTextColor(color);
        }
    }

    public void setRouteStyle(int style) {
        this.routeStyle = style;
    }

    // The guidance panel.

    public void updateTurnInfo(int turnIconId, int distance) {
        turnIcon.setImageResource(turnIconId);
        distanceText.setText(distance(distance));
    }

    public void updateDistance(boolean expand, String distance, String distanceUnit) {
        distanceText.setText(distance + distanceUnit);
        show(guideImage, expand && guideImage.getDrawable() != null);
    }

    public void updateRoadName(String roadName) {
        roadNameText.setText(roadName);
    }

    public void updateGuideInfo(GuideInfo info) {
        this.guideInfo = info;
    }

    public void updateGuideImage(Bitmap bitmap, Bitmap background) {
        guideImage.setImageBitmap(bitmap);
        guideImage.setBackground(background == null ? null : new BitmapDrawable(getResources(), background));
        show(guideImage, bitmap != null);
    }

    public void setGuideExpanded(boolean expand, int anim) {
        bigMode = bigViewEnabled && expand && guideImage.getDrawable() != null;
        show(guideImage, expand && guideImage.getDrawable() != null);
    }

    public boolean isExpandedViewShowing() {
        return shown(guideImage);
    }

    public void setPanelVisible(boolean visible, int anim) {
        show(guidePanel, visible);
    }

    public void setTopViewVisible(boolean visible) {
        show(topView, visible);
    }

    // Time and distance left.

    public void updateFormatInfo(FormatInfo fmt) {
        this.formatInfo = fmt;
        if (fmt != null) {
            etaText.setText(fmt.etaText);
            edaText.setText(fmt.edaText);
        }
    }

    public void updateTripInfo(TripInfo info) {
        if (info == null) {
            return;
        }
        etaText.setText(String.format(Locale.ROOT, "%d min", (info.remainTime + 59) / 60));
        edaText.setText(distance(info.remainDistance));
    }

    public String getETAText() {
        return etaText.getText().toString();
    }

    public String getEDAText() {
        return edaText.getText().toString();
    }

    public String getFormatETAText() {
        return formatInfo == null ? "" : formatInfo.etaText;
    }

    public void updateProgress(int current, int total, float ratio) {
        progressBar.setMax(total);
        progressBar.setProgress(current);
    }

    public void setRouteInfoVisible(boolean visible) {
        show(routeInfo, visible);
    }

    public void setBottomPanelVisible(boolean visible, int anim) {
        show(bottomPanel, visible);
        if (logoAndScalePresenter != null) {
            logoAndScalePresenter.update(visible ? Math.round(bottomPanel.getHeight() / getResources().getDisplayMetrics().density) : 0,
                    "bottomPanel");
        }
    }

    // The side bars.

    public RoadConditionHolder getRoadConditionHolder() {
        return roadConditionHolder;
    }

    public void setRoadConditionBarVisible(boolean visible, int anim) {
        show(roadConditionHolder.getView(), visible);
    }

    public void setSpeedBarVisible(boolean visible, int anim) {
        show(speedBar, visible);
    }

    public boolean isSpeedBarVisible() {
        return shown(speedBar);
    }

    public void setTrafficBarVisible(boolean visible, int anim) {
        show(trafficBar, visible);
    }

    public boolean isTrafficBarVisible() {
        return shown(trafficBar);
    }

    /** Shows the current speed; with nothing to show (null) the speed text is cleared. */
    public void updateSpeedInfo(boolean day, NavSpeedInfo info) {
        this.speedInfo = info;
        this.speedInfoShown = info != null;
        refreshSpeedInfo();
    }

    public void refreshSpeedInfo() {
        if (!speedInfoShown || speedInfo == null) {
            speedBar.setText("");
            cancelOverspeedAnim();
            return;
        }
        speedBar.setText(String.valueOf(speedInfo.getGpsSpeed()));
        // The engine marks the speed icon (a non-zero kind) while the car is over the limit.
        if (!paused && overspeedAnimAllowed && speedInfo.getSpeedIconKind() != 0) {
            if (speedBar.getAnimation() == null) {
                AlphaAnimation blink = new AlphaAnimation(1f, 0.3f);
                blink.setDuration(500);
                blink.setRepeatMode(Animation.REVERSE);
                blink.setRepeatCount(Animation.INFINITE);
                speedBar.startAnimation(blink);
            }
        } else {
            cancelOverspeedAnim();
        }
    }

    public void setIsAllowNaviOverspeedAnim(boolean allowed) {
        this.overspeedAnimAllowed = allowed;
        refreshSpeedInfo();
    }

    public void cancelOverspeedAnim() {
        speedBar.clearAnimation();
    }

    public void updateTrafficEvent(int distance, RoadEventType type, String text) {
        trafficBar.setText(text == null ? distance(distance) : distance(distance) + " " + text);
    }

    public void updateTrafficCause(TrafficCauseInfo info) {
        this.trafficCause = info;
    }

    public void showTrafficTip(boolean show) {
        show(trafficTip, show);
    }

    // Cards, messages and notices.

    public void setNaviCardVisible(boolean visible, String toast, int anim) {
        if (toast != null && !toast.isEmpty()) {
            naviCard.setText(toast);
        }
        show(naviCard, visible);
    }

    public void showNavNormalCardView() {
        show(errorView, false);
    }

    public void showNavErrorView(int navStatus) {
        errorView.setText(String.valueOf(navStatus));
        show(errorView, true);
    }

    public void showMessage(String title, String content) {
        messageView.setText(title == null || title.isEmpty() ? content : title + "\n" + content);
        show(messageView, true);
    }

    public void hideMessage() {
        show(messageView, false);
    }

    public void setScheduleVisible(boolean visible) {
        show(scheduleView, visible);
    }

    public void setButtonsVisible(boolean visible) {
        show(buttons, visible);
    }

    public void setOverlayVisible(boolean visible) {
        show(overlay, visible);
    }

    // Modes.

    public void setPlayMode(boolean playMode) {
        this.playMode = playMode;
    }

    public void setPlayStatus(boolean playStatus) {
        this.playStatus = playStatus;
    }

    public boolean isBigModeVisible() {
        return bigMode;
    }

    public boolean getBigViewVisible() {
        return bigViewEnabled && shown(guideImage);
    }

    public int getBigmodeTopMargin() {
        return topView.getBottom();
    }

    public void changeBigToNormal(final AnimUtils.AnimEndListener listener) {
        bigMode = false;
        show(guideImage, false);
        if (listener != null) {
            post(listener::onAnimEnd);
        }
    }

    public void changeBigVoiceToNormal(final AnimUtils.AnimEndListener listener) {
        bigVoiceMode = false;
        show(assistantView, false);
        if (listener != null) {
            post(listener::onAnimEnd);
        }
    }

    public void setNavMjoLayoutVisible(boolean visible) {
        show(mjoLayout, visible);
    }

    public boolean getNavMjoLayoutVisible() {
        return shown(mjoLayout);
    }

    public boolean getNavDynamicViewVisible() {
        return dynamicRouteView != null && shown(dynamicRouteView);
    }

    /** Shows the layout the page's options and requests ask for. */
    public void applyLayout(boolean bottomPanelVisible, boolean speedBarVisible, boolean trafficBarVisible, boolean cardVisible) {
        setBottomPanelVisible(bottomPanelVisible, -1);
        show(speedBar, speedBarVisible);
        show(trafficBar, trafficBarVisible && (options == null || options.trafficEnabled));
        show(naviCard, cardVisible);
    }

    public void refreshLayout() {
        requestLayout();
    }

    public void updateView() {
        updateFormatInfo(formatInfo);
        refreshSpeedInfo();
        invalidate();
    }

    // The dynamic route and highlight notices, in the page's container.

    public void showDynamicRoute(ViewGroup parent, long etaTimestamp, String endPoiName, int navigationScene, int routeIconId,
                                 NavigationAdapter adapter, boolean showHighLight, int highlightType, boolean closable,
                                 boolean shouldLazyShow, DynamicRouteListener.TextParam textParam) {
        dismissDynamicRoute();
        TextView view = text(getContext(), 16);
        StringBuilder text = new StringBuilder(endPoiName == null ? "" : endPoiName);
        if (textParam != null && textParam.diffEda != null) {
            text.append(' ').append(textParam.diffEda);
        }
        view.setText(text);
        view.setTextColor(skin.getTextColor());
        view.setBackgroundColor(skin.getPanelColor());
        if (closable) {
            view.setOnClickListener(v -> dismissDynamicRoute());
        }
        dynamicRouteParent = parent != null ? parent : attachContainer;
        dynamicRouteView = view;
        dynamicRouteParent.addView(view);
    }

    public void dismissDynamicRoute() {
        if (dynamicRouteParent != null && dynamicRouteView != null) {
            dynamicRouteParent.removeView(dynamicRouteView);
        }
        dynamicRouteParent = null;
        dynamicRouteView = null;
    }

    public void showHighlightView(ViewGroup parent, HighlightData.Content content, boolean isUpdate, int iconId,
                                  String carNumber, String dispatchTime, String durationTime, long etaTimestamp,
                                  NavigationAdapter adapter, int smallIconId) {
        ViewGroup container = parent != null ? parent : attachContainer;
        if (highlightView != null && highlightView.getParent() instanceof ViewGroup) {
            ((ViewGroup) highlightView.getParent()).removeView(highlightView);
        }
        TextView view = text(getContext(), 16);
        StringBuilder text = new StringBuilder();
        if (content != null && content.title != null) {
            text.append(content.title);
        }
        if (content != null && content.subTitle != null) {
            text.append('\n').append(content.subTitle);
        }
        if (carNumber != null) {
            text.append('\n').append(carNumber);
        }
        view.setText(text);
        view.setTextColor(skin.getTextColor());
        view.setBackgroundColor(skin.getPanelColor());
        view.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        highlightView = view;
        container.addView(view);
    }

    // The voice assistant.

    public void setIsAllowVoiceAssist(boolean allowed) {
        this.voiceAssistAllowed = allowed;
        if (!allowed) {
            show(assistantView, false);
        }
    }

    public void updateWakeState(String wakeScene, boolean wakeOn) {
        assistantView.setText(wakeScene);
        show(assistantView, voiceAssistAllowed && wakeOn);
    }

    public void updateAssistant(boolean waking, String wakeScene, AssistantHandler handler, boolean enable,
                                AssistantOptions options) {
        bigVoiceMode = waking;
        assistantView.setText(wakeScene);
        show(assistantView, voiceAssistAllowed && enable && waking);
        if (options != null) {
            options.onComplete();
        }
    }

    // Views the page puts over the navigation.

    public void attachView(View view) {
        detachView();
        attachedView = view;
        attachContainer.addView(view);
    }

    public void detachView() {
        if (attachedView != null) {
            attachContainer.removeView(attachedView);
            attachedView = null;
        }
    }

    public View replaceView(View view) {
        View old = attachedView;
        attachView(view);
        return old;
    }

    public void resetView() {
        detachView();
        dismissDynamicRoute();
        hideMessage();
        show(errorView, false);
        show(mjoLayout, false);
        bigMode = false;
    }

    // The page's lifecycle.

    public void pause() {
        paused = true;
        cancelOverspeedAnim();
    }

    public void resume() {
        paused = false;
        refreshSpeedInfo();
    }

    public void release() {
        resetView();
        cancelOverspeedAnim();
        logoAndScalePresenter = null;
        controller = null;
        clickListener = null;
    }
}
