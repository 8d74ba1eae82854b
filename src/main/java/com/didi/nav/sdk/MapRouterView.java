package com.didi.nav.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.didi.navi.outer.navigation.TrafficPushCallback;
import com.didi.nav.sdk.driver.DriverBusinessFactory;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;
import com.didichuxing.map.maprouter.sdk.base.WidgetViewOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigation SDK's map router view: the kit's router view, whose scenes' presenters the driver
 * business factory makes. It is their host (the business config they are made with): the map's
 * context and view, and the view the pages' order views and widgets are put on. The host gives them no
 * views of its own, passengers, margins or display options (the pages keep their defaults).
 */
public class MapRouterView extends com.didichuxing.map.maprouter.sdk.base.MapRouterView
        implements NavigationSdk.BusinessConfig {
    private View orderView;
    private View widget;

    public MapRouterView(Context context) {
        super(context);
        setPresenterFactory(new DriverBusinessFactory(this));
    }

    @Override
    public Context getMapContext() {
        return getContext();
    }

    @Override
    public WidgetViewOptions getWidgetViewOptions() {
        return null;
    }

    @Override
    public View getTitleView() {
        return null;
    }

    @Override
    public View getMsgView() {
        return null;
    }

    @Override
    public View getPassengerInfoView() {
        return null;
    }

    @Override
    public View getBottomView() {
        return null;
    }

    @Override
    public View getStatusbarView() {
        return null;
    }

    @Override
    public ViewGroup getDependenciesView() {
        return this;
    }

    @Override
    public TrafficPushCallback getTrafficForPushListener() {
        return null;
    }

    @Override
    public List<PassengerInfo> getPassengerInfoList() {
        return new ArrayList<>();
    }

    /** A page's order view replaces the one shown before. */
    @Override
    public void setOrderView(View view) {
        if (orderView != null) {
            removeView(orderView);
        }
        orderView = view;
        if (view != null && view.getParent() == null) {
            addView(view);
        }
    }

    /** The page ended: its order view and widget go. */
    @Override
    public void release() {
        setOrderView(null);
        onWidgetDismiss();
    }

    @Override
    public void attachWidget(View widget) {
        bindWidget(widget);
    }

    @Override
    public void addWidget(View widget) {
        bindWidget(widget);
    }

    /** A page's panel widget is put over the map, in place of the one before. */
    @Override
    public void bindWidget(View widget) {
        onWidgetDismiss();
        this.widget = widget;
        if (widget != null && widget.getParent() == null) {
            addView(widget);
        }
    }

    @Override
    public void onWidgetDismiss() {
        if (widget != null) {
            removeView(widget);
            widget = null;
        }
    }

    @Override
    public void onPanelShow() {
        if (widget != null) {
            widget.bringToFront();
        }
    }

    @Override
    public int getPlayOrderBottomMargin() {
        return 0;
    }

    /** The serving page plays no order. */
    @Override
    public boolean getPlayOrderMode() {
        return false;
    }

    @Override
    public View getPlayOrderStartView() {
        return null;
    }

    @Override
    public View getPlayOrderEndView() {
        return null;
    }

    @Override
    public int getPlayOrderMapBottomMargin() {
        return 0;
    }

    @Override
    public int getPlayOrderMapLeftMargin() {
        return 0;
    }

    @Override
    public int getPlayOrderMapRightMargin() {
        return 0;
    }

    @Override
    public Rect getSfcTravelDetailBestView() {
        return new Rect();
    }
}
