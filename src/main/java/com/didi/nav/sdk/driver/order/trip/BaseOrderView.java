/*
 * Builds the driver's trip page around an OrderContext. The constructor creates the root order
 * view, the light widget and the mode controller, mounts the context's bottom, passenger, title,
 * message and status bar views, and wires click, key and bottom-margin callbacks that forward to
 * the trip presenter. Two presenters register separately: the trip presenter through
 * setPresenter(TripContract.Presenter) and the order trip presenter through the IView overload.
 * The callbacks read the trip presenter field only when they fire, so it must be set before the
 * first event. clearRoute releases the context and all three widgets and nulls them; afterwards
 * the null-guarded methods do nothing or return null or 0.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.outer.map.MapPaddingSettings;
import com.didi.map.outer.map.MapView;
import com.didi.map.sdk.fullscreen.StatusBarUtil;
import com.didi.nav.sdk.business.OrderContext;
import com.didi.nav.sdk.common.navi.NavMode;
import com.didi.nav.sdk.common.navi.NavModeController;
import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.nav.sdk.common.utils.LogUtils;
import com.didi.nav.sdk.common.utils.MapUtils;
import com.didi.nav.sdk.common.utils.NavViewUtils;
import com.didi.nav.sdk.driver.widget.TripOrderView;
import com.didi.nav.sdk.driver.widget.VoiceKeyListener;
import com.didi.nav.sdk.driver.widget.light.LightWidget;
import com.didi.nav.sdk.driver.widget.light.NavLightView;
import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/**
 * Implements both the trip view contract and the order trip IView, so setPresenter is overloaded
 * once per contract and each overload fills its own field.
 */
public abstract class BaseOrderView<T> implements TripContract.View<TripContract.Presenter>, OrderTripContract.IView {

    private static final String LOG_TAG = "BaseOrderView";

    /**
     * Supplies the map context, the mounted views and the map view. clearRoute releases it and
     * sets it to null, which is why most getters check it first.
     */
    protected OrderContext orderContext;

    /**
     * Root layout view
     */
    protected TripOrderView tripOrderView;

    /**
     * Title Bar
     */
    protected LightWidget lightView;

    /**
     * Mode control center
     */
    protected NavModeController voiceController;

    /**
     * Presenter 实例
     */
    protected TripContract.Presenter presenter;

    /**
     * T is used only as this method's return type; the base returns null unless a subclass
     * overrides it.
     */
    protected T createContent() {
        return null;
    }

    /** The listener a trip or session view is given. */
    protected BaseTripContract.BaseTripListener listener;

    public void setListener(BaseTripContract.BaseTripListener listener) {
        this.listener = listener;
    }

    /** The presenter as a subclass's contract types it. */
    protected Object getPresenter() {
        // Returned as Object so a subclass can cast it to the presenter type its own contract
        // uses.
        return presenter;
    }

    /** The listener as a subclass's contract types it. */
    protected Object getTarget() {
        // Null until setListener is called; returned as Object for the subclass to cast.
        return listener;
    }

    /**
     * The widgets are built before any callback is wired because the anonymous listeners below
     * read these fields. buildModeConfig calls the overridable createModeConfig from here, so an
     * override runs before the subclass's own field initializers.
     */
    public BaseOrderView(OrderContext orderContext) {
        this.orderContext = orderContext;

        // create trip order view
        tripOrderView = new TripOrderView(orderContext.getMapContext());

        // light widget
        LightWidget.Options options = buildLightOptions(orderContext);
        this.lightView = new LightWidget(orderContext.getMapContext(), options);

        // voice controller
        NavModeController.Config config = buildModeConfig(orderContext);
        this.voiceController = new NavModeController(orderContext.getMapContext(), config, null);

        // setup tripOrderView
        orderContext.setOrderView(tripOrderView);
        tripOrderView.setVoiceView(new VoiceKeyListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // Key events reach the mode controller only while the presenter is active;
                // otherwise this returns false. isBigModeVisible below follows the same rule.
                return presenter.isActive() && voiceController != null && voiceController.onKeyDown(keyCode, event);
            }

            @Override
            public boolean isBigModeVisible() {
                return presenter.isActive() && voiceController != null && voiceController.isBigModeVisible();
            }
        });

        tripOrderView.setBottomView(orderContext.getBottomView());
        tripOrderView.setPassengerInfoView(orderContext.getPassengerInfoView());

        // A missing title or message view is logged rather than thrown, so the page still builds
        // without it; a missing status bar view is skipped without a log.
        View titleView = orderContext.getTitleView();
        if (titleView != null) {
            lightView.addTitleBarView(titleView);
        } else {
            LogUtils.logError(LOG_TAG, "addTitleBarView error for titleView is null");
        }

        if (orderContext.getMsgView() != null) {
            tripOrderView.addMsgInfoView(orderContext.getMsgView());
        } else {
            LogUtils.logError(LOG_TAG, "addMsgInfoView error for MsgView is null");
        }

        if (orderContext.getStatusbarView() != null) {
            tripOrderView.setStatusBarView(orderContext.getStatusbarView());
        }

        lightView.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked item's tag is unboxed from Integer, so each item view must carry a
                // non-null Integer tag.
                presenter.onTagClick((Integer) v.getTag());
            }
        });
        lightView.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lightView.setExpanded(true);
                presenter.onCancel();
            }
        });
        lightView.setOnCompleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onComplete();
            }
        });
        lightView.setOnItemSelectListener(new NavLightView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                presenter.onLightSelected(position);
            }
        });

        tripOrderView.setBottomMarginChangeListener(new TripOrderView.BottomMarginChangeListener() {
            @Override
            public void onBottomMarginChanged(int bottom) {
                // Each bottom margin change goes to the presenter first and then refits the map
                // padding, which itself reads presenter.isActive().
                presenter.onOffsetChanged(bottom);
                adjustMapPadding(bottom);
            }
        });
    }

    /**
     * visible defaults to true and is replaced by the context's widget options when they exist.
     * buildModeConfig copies the same flag into lightVisible, so the widget and the mode
     * controller agree.
     */
    private LightWidget.Options buildLightOptions(OrderContext orderContext) {
        LightWidget.Options options = new LightWidget.Options();
        options.visible = true;
        if (orderContext != null && orderContext.getWidgetViewOptions() != null) {
            options.visible = orderContext.getWidgetViewOptions().visible;
        }
        return options;
    }

    private NavModeController.Config buildModeConfig(OrderContext orderContext) {
        // get mode config from subclass
        NavModeController.Config config = createModeConfig();
        // A subclass config is kept as returned, except that lightVisible is still overridden from
        // the context's widget options below. The default config is built only when
        // createModeConfig returns null.
        if (config == null) {
            // default config
            config = new NavModeController.Config();
            config.lightEnable = true;
            config.lightVisible = true;
            config.compassEnable = true;
            config.speedBarEnabled = true;
            config.speedInfoEnabled = true;
            config.mapWidth = MapUtils.getMapWidth(orderContext.getMapContext());
            config.routeFocus = false;
        }

        if (orderContext != null && orderContext.getWidgetViewOptions() != null) {
            config.lightVisible = orderContext.getWidgetViewOptions().visible;
        }
        return config;
    }

    protected NavModeController.Config createModeConfig() {
        return null;
    }

    @Override
    public Context getContext() {
        return (orderContext != null) ? orderContext.getMapContext() : null;
    }

    @Override
    public MapView getMapView() {
        return orderContext != null ? orderContext.getMapView() : null;
    }

    @Override
    public ViewGroup getOrderView() {
        // Returns the navigation container inside the order view, not the root view itself.
        return tripOrderView != null ? tripOrderView.getTripOrderNavView() : null;
    }

    @Override
    public ViewGroup getHeaderView() {
        return orderContext != null ? orderContext.getDependenciesView() : null;
    }

    @Override
    public NavMode.KeyHandler getLightView() {
        return lightView;
    }

    @Override
    public NavMode.KeyHandler getVoiceController() {
        return voiceController;
    }

    @Override
    public void setLightVisible(boolean visible) {
        if (lightView != null) {
            lightView.setVisible(visible);
        }
    }

    @Override
    public void setLightTitle(String title) {
        if (lightView != null) {
            lightView.setTitle(title);
        }
    }

    @Override
    public void setLightSubtitle(String subtitle) {
        if (lightView != null) {
            lightView.setSubtitle(subtitle);
        }
    }

    @Override
    public void dismiss() {
        // Despite its name, this does not hide anything: it pushes the context's current message
        // view back into the order view.
        if (orderContext != null && tripOrderView != null) {
            View msgView = orderContext.getMsgView();
            tripOrderView.updateMsgInfo(msgView);
        }
    }

    @Override
    public void refreshOrderView() {
        if (tripOrderView != null) {
            tripOrderView.refresh();
        }
    }

    @Override
    public void setPresenter(TripContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLightViewListener(NavViewUtils.Listener listener) {
        if (lightView != null) {
            lightView.setListener(listener);
        }
    }

    @Override
    public void reset() {
        // Registers the context's push traffic listener with the presenter again, so the presenter
        // must already be set whenever the context has such a listener.
        if (orderContext != null && orderContext.getTrafficForPushListener() != null) {
            presenter.setTrafficListener(orderContext.getTrafficForPushListener());
        }
    }

    @Override
    public List<PassengerInfo> getPassengerInfoList() {
        if (orderContext != null) {
            return orderContext.getPassengerInfoList();
        }

        return null;
    }

    @Override
    public void setLightState(boolean canNaviStatus, int dynamicStatus) {
        if (lightView != null) {
            lightView.setState(canNaviStatus, dynamicStatus);
        }
    }

    /**
     * Releases resources.
     */
    @Override
    public void clearRoute() {
        // The context is released first. Each widget then has the listeners set in the constructor
        // removed before it is released and its field is nulled. Only the constructor creates
        // these objects, so this instance cannot be used again for a page afterwards.
        if (orderContext != null) {
            orderContext.release();
            orderContext = null;
        }

        if (lightView != null) {
            lightView.setOnItemClickListener(null);
            lightView.setOnCancelClickListener(null);
            lightView.setOnCompleteClickListener(null);
            lightView.setOnItemSelectListener(null);
            lightView.release();
            lightView = null;
        }

        if (voiceController != null) {
            voiceController.release();
            voiceController = null;
        }

        if (tripOrderView != null) {
            tripOrderView.setBottomMarginChangeListener(null);
            tripOrderView.setVoiceView(null);
            tripOrderView.release();
            tripOrderView = null;
        }
    }

    /**
     * 适配平板。
     * @param bottomTag 底部面板距离
     */
    private void adjustMapPadding(int bottomTag) {
        // Returns early unless the map view, its map and the padding settings all exist.
        if (orderContext == null
                || orderContext.getMapView() == null
                || orderContext.getMapView().getMap() == null) {
            return;
        }
        MapPaddingSettings settings = orderContext.getMapView().getMap().getPaddingSettings();
        if (settings == null) {
            return;
        }
        boolean isTablet = DeviceUtils.isTablet();
        // On a tablet while the presenter is inactive, mode 4 is set. Side padding becomes 10dp,
        // and bottom padding is the panel's bottom plus the same 10dp, for both normal and navi
        // padding. For example, if dip2px gives 20px, a bottom of 300 yields a side padding of 20
        // and a bottom padding of 320. In every other case only mode 5 is set, and earlier padding
        // values stay.
        if (isTablet && !presenter.isActive()) {
            int destPadding = 4;
            settings.setPaddingMode(destPadding);
            int padding = MapUtils.dip2px(getContext(), 10.f);
            int bottomPadding = bottomTag + padding;
            settings.setSidePadding(padding);
            settings.setBottomPadding(bottomPadding);
            settings.setNaviSidePadding(padding);
            settings.setNaviBottomPadding(bottomPadding);
        } else {
            int destPadding = 5;
            settings.setPaddingMode(destPadding);
        }
    }

    @Override
    public void setLightExpanded(boolean expanded) {
        if (lightView != null) {
            lightView.setExpanded(expanded);
        }
    }

    @Override
    public int getOrderViewHeight() {
        if (tripOrderView != null) {
            return tripOrderView.getHeight();
        }

        return 0;
    }

    @Override
    public int getStatusBarHeight() {
        // Non-zero only when the context provides a status bar view; otherwise getTopHeight counts
        // only the light widget.
        if (getContext() == null || orderContext == null || orderContext.getStatusbarView() == null) {
            return 0;
        } else {
            return StatusBarUtil.getStatusBarHeight(getContext());
        }
    }

    @Override
    public int getPageIndex() {
        if (tripOrderView != null) {
            return tripOrderView.getBottomWindowHeight();
        }

        return 0;
    }

    @Override
    public OrderContext getBusinessConfig() {
        return this.orderContext;
    }


    // As the order trip presenter's view (OrderTripContract.IView): it registers here, and the order's
    // navigation view shows once it has made its navigator. The page shows no card and is given no
    // order navi info.

    /** The order trip presenter registered, null before one. */
    protected OrderTripContract.Presenter orderPresenter;

    @Override
    public void setPresenter(OrderTripContract.Presenter presenter) {
        this.orderPresenter = presenter;
    }

    @Override
    public com.didi.nav.sdk.model.NaviOrderInfo getNaviOrderInfo() {
        return null;
    }

    @Override
    public void onNavigatorCreated() {
        setNavigationViewVisible(true);
    }

    @Override
    public void setNavigationViewVisible(boolean visible) {
        if (tripOrderView != null) {
            tripOrderView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getCurrentCardType() {
        return 0;
    }

    // As the page's header over the map (TripContract.HeaderView): the status and light bars take its
    // top, the order view its bottom; tips show as the light bar's subtitle.

    private String tripId;

    @Override
    public android.graphics.Rect getPadding() {
        // The top inset is the status bar height plus the light widget height, and the bottom
        // inset is the order view height. For example, a status bar of 60, a light widget of 120
        // and an order view of 400 give Rect(0, 180, 0, 400).
        return new android.graphics.Rect(0, getTopHeight(), 0, getBottomHeight());
    }

    @Override
    public int getTopHeight() {
        // Once clearRoute has nulled the light widget, only the status bar part remains, and that
        // part is 0 too because the context is gone.
        return getStatusBarHeight() + (lightView != null ? lightView.getHeight() : 0);
    }

    @Override
    public int getBottomHeight() {
        return getOrderViewHeight();
    }

    @Override
    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    /** The order's navigation view (its route guidance) shows or goes. */
    @Override
    public void setShowRoute(boolean show) {
        setNavigationViewVisible(show);
    }

    @Override
    public void showTips(String tips) {
        // Tips share the light widget's subtitle, so a later setLightSubtitle call replaces them.
        setLightSubtitle(tips);
    }
}
