/*
 * Builds the order-serving screen inside a map route panel and reacts to what the driver does
 * there. onCreate creates the map, then a stacked group holding the modify-destination,
 * serial-order and passenger-info views, then a bottom bar. It also registers a local broadcast
 * receiver, schedules placement of a safety guard icon and listens for the order bill fragment
 * covering the map; onDestroy undoes these three in the same order. A full slide of the bottom bar
 * is dispatched by the current order's status to protected hooks that subclasses override for each
 * state. The stacked views and the bottom bar share the panel obtained from the map presenter, so
 * the map must be built first.
 */
package com.peltelin.driver.order_serving.serving.viewcontroller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.PreferenceApi;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.core.safety.api.SafetyBusinessService;
import com.didi.sdk.business.core.safety.api.SafetyBusinessServiceProvider;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.map.maprouter.sdk.base.MapRouterPanel;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.ServingTracker;
import com.peltelin.driver.order_serving.modifydestination.widget.ModifyDestinationView;
import com.peltelin.driver.order_serving.modifydestination.widget.ModifyDestinationViewInterface;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.ViewHost;
import com.peltelin.driver.order_serving.serving.component.bottombar.BottomBarComponent;
import com.peltelin.driver.order_serving.serving.component.bottombar.model.BottomBarListener;
import com.peltelin.driver.order_serving.serving.component.bottombar.presenter.BottomBarPresenter;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarContract;
import com.peltelin.driver.order_serving.serving.component.bottombar.view.BottomBarView;
import com.peltelin.driver.order_serving.serving.component.map.MapComponent;
import com.peltelin.driver.order_serving.serving.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.order_serving.serving.component.map.view.IFlowMapView;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.PassengerInfoViewFactory;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter.PassengerInfoPresenter;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerInfoView;
import com.peltelin.driver.order_serving.serving.component.serial.SerialOrderComponent;
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.order_serving.serving.view.BarrierGroupLayout;
import com.didi.sdk.tools.utils.ActivityUtil;
import com.peltelin.driver.util.TrackUtils;

/**
 * 需要子类去处理不同状态的其他字段信息的Controller。
 */
public class BaseViewController implements ViewController {

    /**
     * Wait before reading the stacked group's on-screen position, so the position is read after
     * the view has had time to be laid out rather than straight after creation.
     */
    private static final long GUARD_ICON_DELAY_MS = 500L;

    /**
     * Cleared by attachGuardIcon and set by detachGuardIcon; the main-thread attach step reads it
     * last, so a detach that lands while the preference read is still running cancels the attach.
     */
    private boolean guardIconDetached = false;

    protected final Context context;
    static final int ENTER_ANIM = R.anim.hh_main_view_in_from_bottom;
    static final int EXIT_ANIM = R.anim.hh_main_view_out_to_bottom;
    private MapRouterView mapRouterView;
    private BarrierGroupLayout barrierGroupLayout;
    private LinearLayout routeInfoLayout;
    private MapRouterPanel.PanelController mapPanel;
    private View bottomBarWrapper;
    private BottomBarView bottomBarView;
    private FragmentManager fragmentManager;

    private PassengerInfoPresenter passengerInfoPresenter;
    /**
     * Positions of each child inside barrierGroupLayout, filled in by initPassengerInfo from
     * indexOfChild and later passed to setViewVisible, setViewGone and isViewVisible.
     */
    private int bottomBarIndex;
    private int passengerInfoIndex;
    private int serialIndex;
    /**
     * Passed as the page name to the map, passenger-info and bottom-bar components; the
     * modify-destination and serial components get an empty string instead.
     */
    static final String pageName = null;
    /**
     * Kept in step with the static ServingViewController.mapExpanded by the map state listener.
     */
    boolean isMapExpanded = false;
    private int modifyDestinationIndex;
    /**
     * Static, so it is shared by every controller instance; set on show and cleared only when a
     * dismiss finds the view actually visible.
     */
    public static boolean isModifyDestinationShown = false;

    /**
     * Only stores its arguments; no views exist until onCreate runs.
     */
    public BaseViewController(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;

    }

    @Override
    public void onCreate(View root, ViewHost container) {
        // Views must come first: the delayed guard-icon task reads barrierGroupLayout and the
        // fragment callbacks use mapRouterView.
        initViews(root, container);
        registerOrderReceiver();
        attachGuardIcon(root);
        registerFragmentCallbacks();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed.
        return false;
    }

    @Override
    public void onDestroy() {
        // Detaching marks any pending guard-icon attach to be skipped, besides removing a shown
        // icon.
        unregisterOrderReceiver();
        detachGuardIcon();
        unregisterFragmentCallbacks();
    }

    /**
     * Registered on the activity's support fragment manager, not on the manager passed to the
     * constructor. While an OrderBillFragment has a view, the map presenter is told it is covered;
     * when that view is destroyed it is told it is uncovered.
     */
    private FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState);
            if (f instanceof OrderBillFragment) {
                mapRouterView.getPresenter().onCovered();
            }
        }

        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
            super.onFragmentViewDestroyed(fm, f);
            if (f instanceof OrderBillFragment) {
                mapRouterView.getPresenter().onUncovered();
            }
        }
    };

    private void registerFragmentCallbacks() {
        // When the context is not a FragmentActivity nothing is registered, and the map never
        // hears about the bill covering it. The false flag means fragments nested inside other
        // fragments are not reported.
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, false);
        }
    }

    private void unregisterFragmentCallbacks() {
        if (context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
        }
    }


    private void registerOrderReceiver() {
        // Both fixed actions and any subclass actions go into one filter, registered on the
        // application-wide local broadcast manager, the same instance the receiver is removed from
        // in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_status_changed");
        filter.addAction("action_walk_order_modify_by_service");
        addExtraActions(filter);
        LocalBroadcastManager.getInstance(AppAccess.getAppContext())
            .registerReceiver(orderStatusReceiver, filter);
    }

    private void unregisterOrderReceiver() {
        LocalBroadcastManager.getInstance(AppAccess.getAppContext())
            .unregisterReceiver(orderStatusReceiver);
    }

    private void initViews(View root, ViewHost container) {
        initMap(root, container);
        initPassengerInfo(container);
        initBottomBar(container);
    }

    private void initMap(View root, ViewHost container) {
        MapComponent mapFactory = new MapComponent();
        ViewGroup mapContainer = root.findViewById(R.id.map_layout);
        mapFactory.init(context, mapContainer, pageName);
        // The map view is taken from the component and added to the root's map container by hand.
        mapRouterView = (MapRouterView) ((IFlowMapView) mapFactory.getComponent()).getView();
        mapContainer.addView(mapRouterView);

        FlowMapPresenter presenter = (FlowMapPresenter) mapFactory.getPresenter();
        container.addPresenter(presenter);
        mapPanel = presenter.getMapPanel();
        // Both flags are updated before the activity check, so they stay correct even after the
        // activity is finished; only the passenger presenter update and the tracking are skipped
        // then. The cast assumes the context is an OrderServingActivity.
        presenter.setMapStateListener(new FlowMapPresenter.MapStateListener() {
            @Override
            public void onMapExpanded() {
                isMapExpanded = ServingViewController.mapExpanded = true;
                if (ActivityUtil.isActivityInvalid((OrderServingActivity) context)) return;
                // passengerInfoPresenter is only assigned in initPassengerInfo, which runs after
                // initMap, so a map callback arriving earlier must not touch it.
                if (passengerInfoPresenter != null) {
                    passengerInfoPresenter.setMapExpanded(true);
                }

                ServingTracker.trackMapExpand();
            }

            @Override
            public void onMapCollapsed() {
                isMapExpanded = ServingViewController.mapExpanded = false;
                if (ActivityUtil.isActivityInvalid((OrderServingActivity) context)) return;
                if (passengerInfoPresenter != null) {
                    passengerInfoPresenter.setMapExpanded(false);
                }

                ServingTracker.trackMapCollapse();
            }
        });
        mapPanel.addHeaderView(new View(context));
        // Added as the panel's first content view; barrierGroupLayout is added after it at the end
        // of initPassengerInfo, so route info sits above the stacked views.
        routeInfoLayout = new LinearLayout(context);
        routeInfoLayout.setOrientation(LinearLayout.VERTICAL);
        routeInfoLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mapPanel.addContentView(routeInfoLayout);
    }

    private void initPassengerInfo(ViewHost container) {
        PassengerInfoViewFactory passengerFactory = new PassengerInfoViewFactory();
        passengerFactory.init(context, null, pageName);
        View passengerInfoView = ((PassengerInfoView) passengerFactory.getComponent()).getView();

        // These callbacks use barrierGroupLayout, which is created further down in this method, so
        // they must not fire until initialisation has finished. onDismiss does nothing when the
        // view is already hidden, so a repeated dismiss leaves the flag and layout unchanged.
        ModifyDestinationView modifyDestFactory =
            new ModifyDestinationView(new ModifyDestinationView.Listener() {
                @Override
                public void onShow() {
                    isModifyDestinationShown = true;
                    barrierGroupLayout.setViewVisible(modifyDestinationIndex);
                }

                @Override
                public void onDismiss() {
                    if (barrierGroupLayout.isViewVisible(modifyDestinationIndex)) {
                        isModifyDestinationShown = false;
                        barrierGroupLayout.setViewGone(modifyDestinationIndex);
                    }
                }
            });
        modifyDestFactory.init(context, null, "");
        View modifyDestinationView = ((ModifyDestinationViewInterface) modifyDestFactory.getComponent()).getView();
        container.addPresenter(modifyDestFactory.getPresenter());

        // isBlocked reports the serial slot's visibility, letting the serial component know
        // whether it currently occupies the stacked area.
        SerialOrderComponent serialFactory =
            new SerialOrderComponent(
                new SerialOrderComponent.VisibleController() {
                @Override
                public void onShow() {
                    // 在这里对自己进行显示
                    barrierGroupLayout.setViewVisible(serialIndex);
                }

                @Override
                public void onHide() {
                     // 在这里对自己进行隐藏
                    if (barrierGroupLayout.isViewVisible(serialIndex)) {
                        barrierGroupLayout.setViewGone(serialIndex);
                    }
                }

                @Override
                public boolean isBlocked() {
                    // 在这里告诉父层自己的状态
                    return barrierGroupLayout.isViewVisible(serialIndex);
                }
            });
        serialFactory.init(context, null, "");
        View serialInfoView = ((SerialOrderView) serialFactory.getComponent()).getView();
        container.addPresenter(serialFactory.getPresenter());

        barrierGroupLayout = new BarrierGroupLayout(context);
        barrierGroupLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Modify destination gets full width with no margins; the serial view gets the
        // 15-dimension side and bottom margins; the passenger view keeps default parameters.
        barrierGroupLayout.addView(modifyDestinationView, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        barrierGroupLayout.addView(serialInfoView, createPassengerLayoutParams());
        barrierGroupLayout.addView(passengerInfoView);

        // Indices come from actual child positions rather than constants; if the group starts
        // empty they are 0 for modify destination, 1 for serial and 2 for passenger, and
        // reordering the addView calls keeps them right.
        passengerInfoIndex = barrierGroupLayout.indexOfChild(passengerInfoView);
        modifyDestinationIndex = barrierGroupLayout.indexOfChild(modifyDestinationView);
        serialIndex = barrierGroupLayout.indexOfChild(serialInfoView);

        passengerInfoPresenter = (PassengerInfoPresenter) passengerFactory.getPresenter();
        container.addPresenter(passengerInfoPresenter);
        // After clearViews, the passenger slot is the only one this method makes visible; the
        // other two appear only through their own show callbacks.
        barrierGroupLayout.clearViews();
        barrierGroupLayout.setViewVisible(passengerInfoIndex);
        mapPanel.addContentView(barrierGroupLayout);
    }

    /**
     * 返回串单布局的 LayoutParams
     *
     * @return LayoutParams 对象
     */
    private FrameLayout.LayoutParams createPassengerLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        // Margins come from the application context's resources, not from this controller's
        // context; the top margin stays 0.
        Resources resources = AppContextHolder.getInstance().getContext().getResources();
        params.leftMargin = resources.getDimensionPixelSize(R.dimen._15);
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen._15);
        params.rightMargin = resources.getDimensionPixelSize(R.dimen._15);
        return params;
    }

    /** 初始化底部拖拽栏 **/
    private void initBottomBar(ViewHost container) {
        BottomBarComponent bottomBarFactory = new BottomBarComponent();
        bottomBarFactory.init(context, null, pageName);
        bottomBarView = (BottomBarView) ((BottomBarContract) bottomBarFactory
            .getComponent()).getView();
        // The bottom bar becomes the panel's bottom view, and the wrapper returned by the panel is
        // stored.
        bottomBarWrapper = mapPanel.setBottomView(bottomBarView);

        BottomBarPresenter presenter = (BottomBarPresenter) bottomBarFactory.getPresenter();
        presenter.setListener(new BottomBarListener() {

            @Override
            public void onSlideFull(Bundle bundle) {
                handleBottomBarSlideFull(bundle);
            }
        });
        container.addPresenter(bottomBarFactory.getPresenter());
    }

    /** 底栏全屏回调 约定处理订单状态的回调方法 **/
    private void handleBottomBarSlideFull(Bundle bundle) {
        // 第一步 底栏打点
        NOrderInfo currentOrder;
        // If fetching the current order throws, the slide is dropped entirely: no tracking and no
        // bottom click are sent.
        try {
            currentOrder = OrderServingManager.getCurrentServingOrder();
        } catch (Exception e) {
            return;
        }
        TrackUtils.trackBottomBarSlide("order_serving", bottomBarView.getSlideText(), currentOrder.getOrderId());
        // 第二步 业务匹配
        Logger.getInstance().info("BaseViewController handlerBottomBarSlideFull status = " + currentOrder.mStatus);
        // Status 1 goes through handleOrderStatus, which subclasses may intercept; 2 sends the
        // plain bottom click; 4 restarts order serving for that order. Any other status, for
        // example 3, falls back to the plain bottom click.
        switch (currentOrder.mStatus) {
        case 1:
            handleOrderStatus(currentOrder, bundle);
            break;
        case 2:
            handleStatus2(currentOrder, bundle);
            break;
        case 4:
            handleStatus4(currentOrder, bundle);
            break;
        default:
            // 异常降级成默认状态
            ServingUtil.sendBottomClick(bundle);
            break;
        }
    }

    private final BroadcastReceiver orderStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored.
            if (intent != null) {
                onReceiveIntent(intent);
            }
        }
    };

    /**
     * onReceive.
     *
     * @param intent {@link Intent}
     */
    private void onReceiveIntent(Intent intent) {
        String action = intent.getAction();
        // A null or empty action returns before any logging.
        if(TextUtils.isEmpty(action)) return;
        Logger.getInstance().info("BaseViewController onReceiveIntent() --> receiveIntent, action = " + action);
        // Neither known action does work here; every non-empty action, known or not, ends up in
        // logReceiverAction, which subclasses can override.
        switch (action) {
            case "action_order_status_changed":
                break;
            case "action_walk_order_modify_by_service":
                //改单
                break;
            default:
                break;
        }

        logReceiverAction(action);
    }


    /**
     * Called before the receiver is registered, so actions a subclass adds here reach
     * onReceiveIntent like the built-in ones.
     */
    protected void addExtraActions(IntentFilter filter) {
    }

    protected void logReceiverAction(String action) {
        // Uses the runtime class name, so each subclass's log lines can be told apart.
        Logger.getInstance().info(getClass().getName() + " BroadcastReceiver -- onReceive() " + action);
    }

    /**
     * Subclasses return true from interceptOrderStatus to take over a status 1 slide and suppress
     * the default bottom click.
     */
    protected void handleOrderStatus(NOrderInfo orderInfo, Bundle bundle) {
        if (interceptOrderStatus(orderInfo, bundle)) return;
        ServingUtil.sendBottomClick(bundle);
    }

    protected void handleStatus2(NOrderInfo orderInfo, Bundle bundle) {
        ServingUtil.sendBottomClick(bundle);
    }

    protected boolean interceptOrderStatus(NOrderInfo orderInfo, Bundle bundle) {
        return false;
    }

    /**
     * Assumes the context is an OrderServingActivity; the cast fails otherwise.
     */
    protected void handleStatus4(NOrderInfo orderInfo, Bundle bundle) {
        ServingUtil.startOrderServing((OrderServingActivity) context, orderInfo);
    }

    private void attachGuardIcon(View root) {
        // Cleared on each attach so that a detach from an earlier lifecycle does not block this
        // one.
        guardIconDetached = false;
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                int marginHori = context.getResources()
                        .getDimensionPixelSize(R.dimen.tip_record_guard_icon_margin_right);
                int marginVert = context.getResources()
                        .getDimensionPixelSize(R.dimen.tip_record_guard_icon_margin_bottom);
                int iconSize = context.getResources()
                        .getDimensionPixelSize(R.dimen.tip_record_guard_icon_view_size);
                int[] viewLoc = new int[2];
                barrierGroupLayout.getLocationInWindow(viewLoc);
                // Places the icon just above the stacked group: for a group top of 1200 px, icon
                // size 120 and margin 40, y is 1200 - 120 - 40 = 1040.
                int y = viewLoc[1] - iconSize - marginVert;
                Logger.getInstance().debug("BaseViewController attachRecordGuardIcon: marginHori=" + marginHori + ", marginVert"
                        + marginVert + ", iconSize=" + iconSize + ", viewLoc[0]" + viewLoc[0] + ", viewLoc[1]" + viewLoc[1]
                        + ", y=" + y);
                resetGuardIconLocation(y, marginHori);
            }
        }, GUARD_ICON_DELAY_MS);
    }

    private void resetGuardIconLocation(final int y, final int marginRight) {
        // Preferences are read on a background thread and the attach is posted back to the main
        // looper, because attaching the icon touches the activity's views.
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                PreferenceApi.Preferences preferences = PreferenceFactory.getInstance().getPreferences(
                        "fullRecordModule");
                // -1 is returned when no position has been stored yet.
                final int lastY = preferences.getInt("latestLocY", -1);
                final int lastX = preferences.getInt("latestLocX", -1);
                Logger.getInstance().debug(
                        "BaseViewController resetGuardIconLocation: lastY=" + lastY + ", lastX=" + lastX);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // By default x is the right-margin value with mode -1. When the stored y
                        // lies below the computed y, the stored x is used with mode -2, but y
                        // itself stays the computed value; for y 1040, lastY 1300 and lastX 50 the
                        // icon is placed at (50, 1040) in mode -2.
                        int x = marginRight;
                        int mode = -1;
                        if (lastY > y) {
                            // 如果位置存储位置在展示位置下，则直接显示在存储位置
                            x = lastX;
                            mode = -2;
                        }
                        Logger.getInstance().debug(
                                "BaseViewController resetGuardIconLocation: x=" + x + ", y=" + y + ", mode=" + mode);
                        // Checked as the last step before attaching, so a detach that ran during
                        // the background read wins.
                        if (guardIconDetached) {
                            return;
                        }
                        // 切换到图标展示位置
                        SafetyBusinessService.getInstance().attach((Activity) context,
                                new SafetyBusinessServiceProvider.GuardIcon.LocationProvider.Builder()
                                .location(x, y, mode)
                                .activeRegionFullScreen()// 用户移动图标的生效范围为全屏
                                .build());
                    }
                });
            }
        });
    }

    private void detachGuardIcon() {
        // This is paired with the attach posted from resetGuardIconLocation. A detach that runs
        // before that post marks the pending attach to be skipped.
        guardIconDetached = true;
        // Runs whether or not the attach ever happened.
        SafetyBusinessService.getInstance().detach((Activity) context);// 关闭安全服务图标
    }

    /**
     * Lets subclasses show or hide the passenger slot without touching the other stacked views.
     */
    protected void setPassengerInfoVisible(boolean visible) {

        Logger.getInstance().info("baseview--passengerview-" + visible);
        if (visible) {
            barrierGroupLayout.setViewVisible(passengerInfoIndex);
        } else {
            barrierGroupLayout.setViewGone(passengerInfoIndex);
        }

    }



}
