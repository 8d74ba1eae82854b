package com.didi.nav.sdk.common.widget.roadcondition;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.didi.map.core.element.TrafficElement;
import com.didi.map.core.element.TrafficEvent;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.controller.contract.NavPresenter;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A navigation widget's road condition view (the traffic along the route ahead): a bar with a
 * mark for each traffic event on the route. It hides while the MJO or a setting covers it, and
 * keeps the traffic it was given so it can show it again.
 */
public class RoadConditionView extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TrafficEvent> trafficEvents = new ArrayList<>();
    private final List<TrafficElement> trafficElements = new ArrayList<>();
    private final List<LatLng> trafficPoints = new ArrayList<>();
    private final List<LatLng> roadPoints = new ArrayList<>();
    private NavigationTrafficResult trafficResult;
    private NavPresenter listener;
    private String roadName = "";
    private float trafficZoom;
    private boolean settingAllowed = true;
    private boolean bigMode;
    private boolean voiceAssistMode;
    private boolean mjoShowing;
    private boolean flat;

    public RoadConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0xFF2FC766);
        eventPaint.setColor(0xFFE8483B);
    }

    public void setRoadConditionListener(NavPresenter listener) {
        this.listener = listener;
    }

    public void setSettingAllowed(boolean allowed) {
        this.settingAllowed = allowed;
        if (!allowed) {
            hide();
        }
    }

    /** The driver changed the traffic setting: shown again if it is allowed and nothing covers it. */
    public void onSettingsChanged() {
        if (settingAllowed && !mjoShowing) {
            show();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setVisible(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    /** Shows the bar with all it holds. */
    public void showAll() {
        show();
        invalidate();
    }

    /** Forgets the traffic and draws an empty bar. */
    public void clearAll() {
        trafficEvents.clear();
        trafficElements.clear();
        trafficPoints.clear();
        trafficResult = null;
        invalidate();
    }

    /** Forgets everything, the road too. */
    public void reset() {
        clearAll();
        roadPoints.clear();
        roadName = "";
    }

    public void onMjoShow() {
        mjoShowing = true;
        hide();
    }

    public void onMjoHide() {
        mjoShowing = false;
        if (settingAllowed) {
            show();
        }
    }

    public void setBigMode(boolean bigMode) {
        this.bigMode = bigMode;
        requestLayout();
    }

    /** The map turned flat (2D): the bar lies along the screen's edge at full height. */
    public void switchTo2D() {
        flat = true;
        setScaleY(1f);
    }

    /** The map tilted (3D): the bar shortens with the road's perspective. */
    public void switchTo3D() {
        flat = false;
        setScaleY(0.8f);
    }

    public void setVoiceAssistMode(boolean voiceAssistMode) {
        this.voiceAssistMode = voiceAssistMode;
        setAlpha(voiceAssistMode ? 0.4f : 1f);
    }

    public void setTrafficEvents(List<TrafficEvent> events, String source) {
        trafficEvents.clear();
        if (events != null) {
            trafficEvents.addAll(events);
        }
        invalidate();
    }

    public void setTrafficElements(List<TrafficElement> elements, String source) {
        trafficElements.clear();
        if (elements != null) {
            trafficElements.addAll(elements);
        }
        invalidate();
    }

    public void setTrafficPoints(float zoom, List<LatLng> points) {
        this.trafficZoom = zoom;
        trafficPoints.clear();
        if (points != null) {
            trafficPoints.addAll(points);
        }
        invalidate();
    }

    public void setTrafficResult(NavigationTrafficResult result) {
        this.trafficResult = result;
        invalidate();
    }

    public void updateTrafficResult(NavigationTrafficResult result) {
        setTrafficResult(result);
    }

    public void updateRoadCondition(String roadName, List<LatLng> points) {
        this.roadName = roadName == null ? "" : roadName;
        roadPoints.clear();
        if (points != null) {
            roadPoints.addAll(points);
        }
        invalidate();
    }

    public List<TrafficEvent> getTrafficEvents() {
        return new ArrayList<>(trafficEvents);
    }

    public boolean isBigMode() {
        return bigMode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        canvas.drawRect(0, 0, width, height, barPaint);
        int count = trafficEvents.size();
        for (int i = 0; i < count; i++) {
            float top = height * (i + 1f) / (count + 1f);
            canvas.drawRect(0, top - 2, width, top + 2, eventPaint);
        }
    }
}
