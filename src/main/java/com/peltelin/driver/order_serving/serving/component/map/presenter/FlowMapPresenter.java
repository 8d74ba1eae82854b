/*
 * Drives the map shown while an order is served. On creation it takes the map router from its view
 * and registers an in-process broadcast receiver for order and route events. On an order-status
 * event it stops any running navigation, then configures the router from the cached current order
 * and sets a route delegate chosen by status: PickupRouteDelegate for 1, WaitingRouteDelegate plus
 * a delayed wait-time bubble for 2, TripRouteDelegate for 4. The delegates read start, end and
 * active stopover points from the order and forward route events to one Listener. Passenger edits
 * to departure or destination reach the router as point changes, and push bytes are passed to it
 * as they arrive.
 */
package com.peltelin.driver.order_serving.serving.component.map.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.NaviLoggerInfo;
import com.didi.common.navigation.data.NavigationInfo;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ProviderRegistry;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.map.widgets.bubble.WaitTimeBubble;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;
import com.didichuxing.map.maprouter.sdk.base.ModifyPointParam;
import com.didichuxing.map.maprouter.sdk.base.MapRouterPanel;
import com.didichuxing.map.maprouter.sdk.base.OnReadyListener;
import com.didichuxing.map.maprouter.sdk.base.PassWayPoint;
import com.didichuxing.map.maprouter.sdk.base.PickupRouteDelegate;
import com.didichuxing.map.maprouter.sdk.base.RouteExtendInfo;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.TripRouteDelegate;
import com.didichuxing.map.maprouter.sdk.base.WaitingRouteDelegate;
import com.didichuxing.map.maprouter.sdk.base.option.RouteOptions;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppAccess;
import com.peltelin.driver.app.AppConfig;
import com.peltelin.driver.app.AppRuntime;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.OrderServingKeys;
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.serving.component.map.navi.NaviInfoDispatcher;
import com.peltelin.driver.order_serving.serving.component.map.view.IFlowMapView;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor;
import com.peltelin.driver.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each lifecycle callback is forwarded to the map view. onCreate must run before any broadcast or
 * route call, because it sets mapRouter and registers the receiver.
 */
public class FlowMapPresenter extends IPresenter<IFlowMapView> implements OrderServingKeys {

    /**
     * Feature toggle read in initMapRouter. When it is enabled, biz type 260 is set first;
     * otherwise the configured biz type is set first.
     */
    public static final String MAP_BIZTYPE_SWITCH_KEY = "hhdriver_switch_map_biztype";
    private static final String LOG_PREFIX = "FlowMapPresenter -> ";

    /**
     * Registered in onCreate and unregistered in onDestroy with the same application context. As
     * an inner class it reaches this presenter's router and delegates directly.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver();

    /**
     * Null until onCreate reads it from the view. Most entry points log and return while it is
     * still null.
     */
    private MapRouterContract.Presenter mapRouter;

    private Listener listener;

    /**
     * Set only when a status-4 route is built, so destination changes can replace its stopover
     * points. It is never cleared, so it keeps pointing at the last trip callback after the status
     * moves on.
     */
    private RouteCallback routeCallback;

    /**
     * Built lazily by getMapPanel and then reused.
     */
    private MapRouterPanel.PanelView mapPanel;

    /**
     * May be null; the panel's callbacks check it before forwarding.
     */
    private MapStateListener mapStateListener;

    // 等候乘客气泡Task
    private Runnable waitBubbleTask;
    /**
     * Created on the first bubble show and reused for later ones. onDestroy dismisses it and
     * clears it to null.
     */
    private WaitTimeBubble waitBubble;

    public FlowMapPresenter(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view goes through onCreate before its router is read, so mapRouter is taken from a
        // view that is already set up.
        mView.onCreate(savedInstanceState);
        mapRouter = mView.getPresenter();
        // 注册广播
        receiver.registerReceiver(AppAccess.getContext());
        ProviderRegistry.getInstance().initProviders();
    }

    public MapRouterContract.Presenter getMapRouter() {
        return mapRouter;
    }

    /** The router's panel, laid across the bottom of the map's view when first asked for. */
    public MapRouterPanel.PanelController getMapPanel() {
        // Only the first call builds and attaches the panel, so it is added to the view once. The
        // cast requires the view's root to be a ViewGroup.
        if (mapPanel == null) {
            mapPanel = new MapRouterPanel.PanelView(mContext);
            ((ViewGroup) mView.getView()).addView(mapPanel, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            mapPanel.setStateListener(new MapRouterPanel.StateListener() {
                @Override
                public void onExpanded() {
                    if (mapStateListener != null) {
                        mapStateListener.onMapExpanded();
                    }
                }

                @Override
                public void onCollapsed() {
                    if (mapStateListener != null) {
                        mapStateListener.onMapCollapsed();
                    }
                }
            });
        }
        return mapPanel;
    }

    /**
     * Holds one listener and replaces any earlier one. Null is allowed and silences the panel
     * callbacks.
     */
    public void setMapStateListener(MapStateListener listener) {
        mapStateListener = listener;
    }

    /** Hears the map given the page's room (expanded) and handed it back (collapsed). */
    public interface MapStateListener {
        void onMapExpanded();

        void onMapCollapsed();
    }

    @Override
    protected void onStart() {
        mView.onStart();
    }

    @Override
    protected void onResume() {
        mView.onResume();
    }

    @Override
    protected void onPause() {
        mView.onPause();
    }

    @Override
    protected void onStop() {
        mView.onStop();
    }

    /**
     * The receiver is removed first, so no broadcast can rebuild a route against a view that is
     * being torn down.
     */
    @Override
    protected void onDestroy() {
        // 注销广播
        receiver.unregisterReceiver(AppAccess.getContext());
        // The waiting bubble's countdown stops and the bubble leaves the map with the page.
        if (waitBubbleTask != null) {
            // Cancels a bubble still waiting on its delay, so it cannot appear after the page is
            // gone.
            Schedulers.cancelOnMainThread(waitBubbleTask);
        }
        if (waitBubble != null) {
            waitBubble.dismiss();
            waitBubble = null;
        }
        mView.onDestroy();
    }

    /**
     * Reads the order from OrderCache and does nothing when there is none. Statuses other than 1,
     * 2 and 4 only reconfigure the router and set no new delegate.
     */
    private void initRouteByStatus() {
        final NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        initMapRouter(order);
        int orderStatus = order.getStatus();
        switch (orderStatus) {
            case 1:
                setPassPointRoute(order);
                break;
            case 2:
                setRouteWithLateControl(order);
                break;
            case 4:
                setRouteInfo(order);
                break;
            default:
                break;
        }
    }

    /**
     * Copies session identity, order id, biz type, order status, map id and extend info into the
     * router, in that order. It logs and returns if the router or the order is missing.
     */
    void initMapRouter(NOrderInfo order) {
        if (mapRouter == null || order == null) {
            Logger.getInstance().info(LOG_PREFIX + "BaseFlowMapPresenter->initMapRouter: order or map is null");
            return;
        }

        NaviLoggerInfo loggerInfo = new NaviLoggerInfo();
        loggerInfo.extraInfo = null;
        loggerInfo.phone = AppInfo.getInstance().getPhone();
        loggerInfo.token = AppInfo.getInstance().getToken();
        loggerInfo.deviceId = AppInfo.getInstance().getDeviceId();
        mapRouter.setLoggerInfo(loggerInfo);

        // 订单ID
        mapRouter.setOrderId(order.mOrderId);

        // 业务线
        ApolloToggle2 toggle2 = Apollo.getToggle(MAP_BIZTYPE_SWITCH_KEY);
        // A missing toggle counts as disabled, so the configured biz type is used.
        if (toggle2 != null && toggle2.isEnabled()) {
            Logger.getInstance().info(LOG_PREFIX + "navigation biz type old 260");
            mapRouter.setBizType(260);
        } else {
            Logger.getInstance().info(LOG_PREFIX + "navigation biz type new " + AppConfig.getBizType());
            mapRouter.setBizType(AppConfig.getBizType());
        }
        // 订单状态
        mapRouter.setOrderStatus(order.mStatus);

        mapRouter.setMapId(AppRuntime.getInstance().getMapId());

        RouteExtendInfo extra = new RouteExtendInfo();
        extra.setPassengerInfo(String.valueOf(order.passenger_id));
        extra.setOrderId(order.mOrderId);
        extra.setPassengerInfo(order.getPassengerInfo());
        mapRouter.setExtendInfo(extra);
        mapRouter.setBizType(order.hhSfcType);
        Logger.getInstance().info(LOG_PREFIX + "BaseFlowMapPresenter->initMapRouter:" + order.mOrderId + ", " + order.mStatus);
    }

    private void setPassPointRoute(NOrderInfo order) {
        mapRouter.setRouteDelegate(new PassPointRouteCallback(order));
    }

    // 设置路径，并显示等候乘客气泡
    private void setRouteWithLateControl(NOrderInfo order) {
        mapRouter.setRouteDelegate(new RouteInfoCallback(order));
        scheduleWaitBubble(order.lateControl);
    }

    private void setRouteInfo(NOrderInfo order) {
        mapRouter.setRouteDelegate(createRouteCallback(order));
    }

    /**
     * Keeps the new callback in routeCallback, so handleModifyDestinationResult can update its
     * stopover points later.
     */
    private RouteCallback createRouteCallback(NOrderInfo order) {
        routeCallback = new RouteCallback(order);
        return routeCallback;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Ignores null or rejected results. The broadcast path passes reSetRouteDirect as false, so
     * passenger edits go through modifyPoint with the model's update type, while a true flag
     * replaces the destination outright.
     */
    void handleModifyDestinationResult(ModifyDestinationResultModel model, boolean reSetRouteDirect) {
        if (model == null || !model.isAccept || mapRouter == null) {
            Logger.getInstance().info(LOG_PREFIX + "cancel handleModifyDestinationResult.(presenter or model is null)");
            return;
        }

        // Updates the stopover list before the new end point is sent, so later getPassPoints calls
        // on the trip callback return the edited stops. If no trip route has been built, this step
        // is skipped.
        if (routeCallback != null) {
            routeCallback.setStopoverPoints(model.stopoverPoints);
        }
        RoutePoint toPoint = new RoutePoint(new LatLng(model.toLat, model.toLng), model.toAddress, model.toPoiId);
        Logger.getInstance().info(LOG_PREFIX + "handleModifyDestinationResult: " + toPoint);
        if (reSetRouteDirect) {
            mapRouter.resetDestination(toPoint);
        } else {
            mapRouter.modifyPoint(new ModifyPointParam(toPoint, model.updateType));
        }
    }

    void handleModifyDepartureResult(ModifyDepartureResultModel model) {
        if (model == null || model.getData() == null || mapRouter == null) {
            Logger.getInstance().info(LOG_PREFIX + "cancel handleModifyDepartureResult.(presenter or model is null)");
            return;
        }
        // A null coordinate becomes 0: latitude null with longitude 116.3 gives the point (0,
        // 116.3). The point is still sent.
        final double lat = model.getData().getLat() != null ? model.getData().getLat() : 0D;
        final double lng = model.getData().getLng() != null ? model.getData().getLng() : 0D;

        RoutePoint fromPoint = new RoutePoint(new LatLng(lat, lng), model.getData().getAddress(), model.getData().getPoiId());
        Logger.getInstance().info(LOG_PREFIX + "handleModifyDepartureResult: " + fromPoint);
        // Departure changes carry no update type, so the one-argument ModifyPointParam is used.
        mapRouter.modifyPoint(new ModifyPointParam(fromPoint));
    }

    protected void handleMapPushReq(Intent intent) {
        if (mapRouter != null) {
            // getByteArrayExtra returns null when the extra is absent, and the router then
            // receives null.
            byte[] data = intent.getByteArrayExtra("data");
            mapRouter.handlePushData(data);
        }
    }

    /**
     * One listener is shared by the trip and pickup delegates. The waiting delegate forwards no
     * route events.
     */
    public interface Listener {

        void onRouteRefreshed();

        void onRouteUpdated();
    }

    /**
     * Shadows the platform class name while extending it. Because it is registered through
     * LocalBroadcastManager, it hears only broadcasts sent inside this process.
     */
    private class BroadcastReceiver extends android.content.BroadcastReceiver {

        void registerReceiver(Context c) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_order_status_changed");
            filter.addAction("action_order_finish_success");
            filter.addAction("action_map_push_req");
            filter.addAction("action_order_serving_activity_finished");
            filter.addAction("action_destination_modified_by_passenger");
            filter.addAction("action_departure_modified_by_passenger");
            filter.addAction("action_refresh_route_point_map");
            // Every action in the filter is handled in onReceive, so a new action must be added to
            // both places.
            LocalBroadcastManager.getInstance(c).registerReceiver(this, filter);
        }

        void unregisterReceiver(Context c) {
            LocalBroadcastManager.getInstance(c).unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (StringUtils.isEmpty(action)) {
                return;
            }

            Logger.getInstance().info(LOG_PREFIX + "onReceive action: " + action);

            // The finish actions rebuild the route only while navigating. Status changes and
            // refresh requests always rebuild it, stopping navigation first if it is running.
            if ("action_order_serving_activity_finished".equals(action)
                    || "action_order_finish_success".equals(action)) {
                handleOrderStatusChangedWhenReady();
            } else if ("action_order_status_changed".equals(action)
                    || "action_refresh_route_point_map".equals(action)) {
                handleOrderStatusChanged();
            } else if ("action_destination_modified_by_passenger".equals(action)) {
                // Passenger destination changes always use modifyPoint, never resetDestination.
                handleModifyDestinationResult(ModifyDestinationHelper.parseResult(intent), false);
            } else if ("action_map_push_req".equals(action)) {
                handleMapPushReq(intent);
            } else if ("action_departure_modified_by_passenger".equals(action)) {
                ModifyDepartureResultModel model = ModifyDepartureHelper.parseModifyDepartureResult(intent);
                handleModifyDepartureResult(model);
            }
        }

        /**
         * Does nothing when navigation is not running. Otherwise it waits for navigation to stop
         * and then runs the normal status handling, which checks navigation state again.
         */
        void handleOrderStatusChangedWhenReady() {
            if (!mapRouter.isNavigating()) {
                return;
            }
            mapRouter.stopNavigation(new OnReadyListener() {
                @Override
                public void onReady() {
                    handleOrderStatusChanged();
                }
            });
        }

        /**
         * The rebuild waits for stopNavigation's onReady, so the new delegate is not set while
         * navigation is still active.
         */
        private void handleOrderStatusChanged() {
            if (mapRouter == null) {
                Logger.getInstance().info(LOG_PREFIX + "handleOrderStatusChanged-> presenter is null");
                return;
            }
            boolean ready = mapRouter.isNavigating();
            Logger.getInstance().info(LOG_PREFIX + "handleOrderStatusChanged->" + ready);
            if (ready) {
                mapRouter.stopNavigation(new OnReadyListener() {
                    @Override
                    public void onReady() {
                        initRouteByStatus();
                    }
                });
            } else {
                initRouteByStatus();
            }
        }
    }

    /**
     * Trip delegate used for status 4. It holds the order passed in, so setStopoverPoints changes
     * that same object, and every later route query reads from it.
     */
    private class RouteCallback implements TripRouteDelegate {

        protected NOrderInfo orderInfo;

        public RouteCallback(NOrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setStopoverPoints(List<StopoverPoint> stopoverPoints) {
            orderInfo.stopoverPoints = stopoverPoints;
        }

        @Override
        public RoutePoint getStartPoint() {
            // Only the log depends on the address. A point is built even when the address is null.
            if (orderInfo.mFromAddr != null) {
                Logger.getInstance().info(LOG_PREFIX + "路径刷新，起点名称：" + orderInfo.mFromAddr + "，经度（lng）：" + orderInfo.mFromLng + "，纬度(lat)：" + orderInfo.mFromLat);
            }
            return new RoutePoint(new LatLng(orderInfo.mFromLat, orderInfo.mFromLng), orderInfo.mFromAddr, orderInfo.mFromPoiId);
        }

        @Override
        public RoutePoint getEndPoint() {
            if (orderInfo.mToAddr != null) {
                Logger.getInstance().info(LOG_PREFIX + "路径刷新，目的地名称：" + orderInfo.mToAddr + "，经度（lng）：" + orderInfo.mToLng + "，纬度(lat)：" + orderInfo.mToLat);
            }
            return new RoutePoint(new LatLng(orderInfo.mToLat, orderInfo.mToLng), orderInfo.mToAddr, orderInfo.mToPoiId);
        }

        @Override
        public RouteExtendInfo getRouteExtra() {
            return buildRouteExtra();
        }

        @Override
        public RouteOptions getRouteOptions() {
            return buildRouteOptions(orderInfo);
        }

        @Override
        public void onRouteUpdated() {
            if (listener != null) {
                listener.onRouteUpdated();
            }
        }

        @Override
        public void onRouteRefreshed() {
            if (listener != null) {
                listener.onRouteRefreshed();
            }
        }

        @Override
        public void showToast(String s) {
            ColorResolver.getInstance().showToast(s, 2);
        }

        @Override
        public void startDelayMonitor(int delayTime) {
            // newInstance may return null, and then no monitor starts.
            EndChargeDelayBehaviorMonitor monitor = EndChargeDelayBehaviorMonitor.newInstance(this.orderInfo, delayTime);
            if (monitor != null) {
                monitor.start();
            }
        }

        @Override
        public void updateNavigationInfo(NavigationInfo navData) {
            NaviInfoDispatcher.dispatch(navData);
        }

        @Override
        public boolean isRouteFixed() {
            //不固定
            return false;
        }

        @Override
        public List<PassWayPoint> getPassPoints() {
            return buildPassPoints(orderInfo);
        }

        /**
         * Null points are only logged. Otherwise the stop id is broadcast under the arrival
         * action, for other parts of the app to handle.
         */
        @Override
        public void onArrivedPassPoint(PassWayPoint passWayPoint) {
            if (passWayPoint == null) {
                Logger.getInstance().info(LOG_PREFIX + "arrivedPassPoint passWayPoint == null");
                return;
            }
            Logger.getInstance().info(LOG_PREFIX + "到达途经点：arrivedPassPoint -> " + (passWayPoint.point != null ? passWayPoint.toString() : ""));
            Intent intent = new Intent("action_arrived_pass_point_40");
            intent.putExtra("order_stopover_point_id", passWayPoint.stopId);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }

        @Override
        public void onArrivedPassPointFor200(PassWayPoint passWayPoint, boolean valid) {
            if (passWayPoint == null) {
                Logger.getInstance().info(LOG_PREFIX + "arrivedPassPointFor200 passWayPoint == null");
                return;
            }
            Logger.getInstance().info(LOG_PREFIX + "途经点200米范围：arrivedPassPointFor200 -> " + (passWayPoint.point != null ? passWayPoint.toString() : "") + "， show = " + valid);
            // Only events marked valid are broadcast; invalid ones are only logged.
            if(!valid) return;
            Intent intent = new Intent("action_arrived_pass_point_200");
            intent.putExtra("order_stopover_point_id", passWayPoint.stopId);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }

        @Override
        public void onRouteBoundsChanged(LatLng latLng, LatLng latLng1) {

        }
    }

    /**
     * Keeps only non-null stopovers with status 0, in their original order. Statuses [0, 1, 0]
     * give two points, the first and the third. The result is null, not an empty list, when
     * nothing qualifies or the order has no stops. The third argument is always an empty string.
     */
    private List<PassWayPoint> buildPassPoints(NOrderInfo orderInfo) {
        List<PassWayPoint> passWayPoints = null;
        if (orderInfo != null && !CollectionUtil.isEmpty(orderInfo.stopoverPoints)) {
            for (StopoverPoint p : orderInfo.stopoverPoints) {
                if (p != null && p.status == 0) {
                    if (passWayPoints == null) {
                        passWayPoints = new ArrayList<>();
                    }
                    passWayPoints.add(new PassWayPoint(p.name, p.poiId, "", new LatLng(p.lat, p.lng), p.stopId));
                }
            }
        }
        return passWayPoints;
    }

    /**
     * Returns null for every delegate, so no delegate ever supplies route extra info.
     */
    private RouteExtendInfo buildRouteExtra() {
        return null;
    }

    /**
     * Waiting delegate used for status 2. It supplies points and options but reports no route
     * events back to Listener.
     */
    private class RouteInfoCallback implements WaitingRouteDelegate {

        protected NOrderInfo orderInfo;

        public RouteInfoCallback(NOrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

        @Override
        public List<PassWayPoint> getPassPoints() {
            return buildPassPoints(orderInfo);
        }

        @Override
        public RoutePoint getStartPoint() {
            // The null check guards only the log line.
            if (orderInfo != null && orderInfo.mFromAddr != null) {
                Logger.getInstance().info(LOG_PREFIX + "路径刷新，起点名称：" + orderInfo.mFromAddr + "，经度（lng）：" + orderInfo.mFromLng + "，纬度(lat)：" + orderInfo.mFromLat);
            }
            return new RoutePoint(new LatLng(orderInfo.mFromLat, orderInfo.mFromLng), orderInfo.mFromAddr, orderInfo.mFromPoiId);
        }

        @Override
        public RoutePoint getEndPoint() {
            if (orderInfo != null && orderInfo.mToAddr != null) {
                Logger.getInstance().info(LOG_PREFIX + "路径刷新，目的地名称：" + orderInfo.mToAddr + "，经度（lng）：" + orderInfo.mToLng + "，纬度(lat)：" + orderInfo.mToLat);
            }
            return new RoutePoint(new LatLng(orderInfo.mToLat, orderInfo.mToLng), orderInfo.mToAddr, orderInfo.mToPoiId);
        }

        @Override
        public RouteExtendInfo getRouteExtra() {
            return buildRouteExtra();
        }

        @Override
        public boolean isRouteFixed() {
            return false;
        }

        @Override
        public RouteOptions getRouteOptions() {
            return buildRouteOptions(orderInfo);
        }
    }

    /**
     * Pickup delegate used for status 1. It forwards route updates and refreshes to Listener, and
     * ignores text and countdown callbacks.
     */
    private class PassPointRouteCallback implements PickupRouteDelegate {

        protected NOrderInfo orderInfo;

        public PassPointRouteCallback(NOrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

        @Override
        public List<PassWayPoint> getPassPoints() {
            return buildPassPoints(orderInfo);
        }

        @Override
        public RoutePoint getStartPoint() {
            if (orderInfo != null && orderInfo.mFromAddr != null) {
                Logger.getInstance().info(LOG_PREFIX + "路径刷新，起点名称：" + orderInfo.mFromAddr + "，经度（lng）：" + orderInfo.mFromLng + "，纬度(lat)：" + orderInfo.mFromLat);
            }
            return new RoutePoint(new LatLng(orderInfo.mFromLat, orderInfo.mFromLng), orderInfo.mFromAddr, orderInfo.mFromPoiId);
        }

        @Override
        public RoutePoint getEndPoint() {
            if (orderInfo != null && orderInfo.mToAddr != null) {
                Logger.getInstance().info(LOG_PREFIX + "路径刷新，目的地名称：" + orderInfo.mToAddr + "，经度（lng）：" + orderInfo.mToLng + "，纬度(lat)：" + orderInfo.mToLat);
            }
            return new RoutePoint(new LatLng(orderInfo.mToLat, orderInfo.mToLng), orderInfo.mToAddr, orderInfo.mToPoiId);
        }

        @Override
        public RouteExtendInfo getRouteExtra() {
            return buildRouteExtra();
        }

        @Override
        public void onTextReady(String text) {

        }

        @Override
        public boolean isRouteFixed() {
            return false;
        }

        @Override
        public RouteOptions getRouteOptions() {
            return buildRouteOptions(orderInfo);
        }

        @Override
        public void onRouteUpdated() {
            if (listener != null) {
                listener.onRouteUpdated();
            }
        }

        @Override
        public void onRouteRefreshed() {
            if (listener != null) {
                listener.onRouteRefreshed();
            }
        }

        @Override
        public void onCountdown(int i) {

        }

        @Override
        public void showToast(String s) {
            ColorResolver.getInstance().showToast(s, 2);
        }

        @Override
        public void updateNavigationInfo(NavigationInfo navData) {
            NaviInfoDispatcher.dispatch(navData);
        }

        @Override
        public void onRouteBoundsChanged(LatLng latLng, LatLng latLng1) {

        }
    }

    /**
     * A null order gives default options. Option 2 is set only when priceType is 0; every other
     * price type keeps the defaults.
     */
    private RouteOptions buildRouteOptions(NOrderInfo orderInfo) {
        RouteOptions options = new RouteOptions();
        if (orderInfo == null) {
            return options;
        }

        if (orderInfo.priceType == 0) {
            options.setOption(2);
        }
        return options;
    }

    /**
     * Shows the bubble only while the serving manager's current order still has status 2, and
     * quietly gives up if reading that order throws. A new call cancels any pending task, so at
     * most one bubble show is waiting at a time.
     */
    private void scheduleWaitBubble(OrderLateControl lateControl) {
        if (lateControl == null) {
            return;
        }
        NOrderInfo orderInfo;
        try {
            orderInfo = OrderServingManager.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (orderInfo == null) {
            return;
        }
        if (orderInfo.mStatus != 2) {
            return;
        }
        // Both values count from the driver's arrival time. With dArrivedTime 100, currentTime 160
        // and pLateTime 400, cost is 60 and limit is 300. A negative value on either side stops
        // here.
        final int cost = lateControl.currentTime - lateControl.dArrivedTime;
        final int limit = lateControl.pLateTime - lateControl.dArrivedTime;

        //数据异常
        if (cost < 0 || limit < 0) {
            return;
        }

        if (waitBubbleTask != null) {
            Schedulers.cancelOnMainThread(waitBubbleTask);
        }

        waitBubbleTask = () -> showWaitPassengerBubble(lateControl, cost, limit);

        // The bubble appears after a delay of 1000 on the main thread, and uses values captured
        // when it was scheduled.
        Schedulers.executeOnMainThreadDelayed(waitBubbleTask, Long.valueOf(1000));
    }

    /**
     * Reuses the bubble across calls. The hint text comes from psgNoLateText while currentTime has
     * not passed pLateTime, and from psgLateText after it.
     */
    private void showWaitPassengerBubble(final OrderLateControl order, int cost, int totalTime) {
        Logger.getInstance().info(LOG_PREFIX + "showWaitPassengerBubble info , " + order.toString());
        if (waitBubble == null) {
            waitBubble = new WaitTimeBubble(mContext, mapRouter);
        }

        final String prefix = mContext.getString(R.string.hh_main_map_bubble_wait_time);
        final String content = order.currentTime <= order.pLateTime ? order.psgNoLateText.timeHint : order.psgLateText.timeHint;

        // Passes cost plus one as the elapsed value, so a cost of 60 is shown as 61 against a
        // total of totalTime.
        waitBubble.show(cost + 1, totalTime, prefix, content);
    }
}
