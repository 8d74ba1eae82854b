/*
 * Fronts the order-serving module: instance methods drive one serving page, while static methods
 * pass straight through to the order cache, the preference store and request helpers. An instance
 * needs attachToWindow to pick a carpool or normal controller from the cached current order;
 * before that, getStateController returns null and stopServing does nothing. startServing(Intent)
 * and release pair up around the location reporter, setting and then clearing its status filter. A
 * static listener clears the cache and the daemon flag on logout.
 */
package com.peltelin.driver.order_serving;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.StatusFilter;
import com.didi.sdk.business.core.broadorder.api.hundredthirtysixqveafzck.StatusFilterImpl;
import com.didi.sdk.business.core.locationreport.api.LocationReporterProxy;
import com.didi.sdk.foundation.net.NetCallback;
import com.peltelin.driver.order_serving.carpool.util.ServingInterceptUtil;
import com.peltelin.driver.order_serving.carpool.servingcontroller.CarpoolServingController;
import com.peltelin.driver.order_serving.serving.request.OrderRequester;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.ordercache.OrderNULLException;
import com.peltelin.driver.order_serving.serving.servingcontroller.ServingController;
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.NormalServingController;
import com.peltelin.driver.order_serving.serving.statecontroller.State;
import com.peltelin.driver.order_serving.serving.util.ActivityBinder;
import com.peltelin.driver.order_serving.serving.util.EndChargeHandler;
import com.peltelin.driver.order_serving.serving.util.FinishOrderUtil;
import com.peltelin.driver.order_serving.serving.util.OrderStateQuerier;
import com.peltelin.driver.order_serving.serving.util.ServingPreferenceStore;
import com.peltelin.driver.util.StringUtils;

public class OrderServingManager {
    
    /**
     * Held in a static field and added to AppInfo once, when the class is first initialized; only
     * a change to offline acts.
     */
    private static final BusinessApi.LoginStateChangedListener loginStateListener = isOnline -> onLoginStateChanged(isOnline);
    
    static {
        AppInfo.getInstance().addLoginStateChangedListener(loginStateListener::onLoginStateChanged);
    }
    
    /**
     * On logout, drops every cached order and stores the daemon flag as false.
     */
    private static void onLoginStateChanged(boolean onLogin) {
        if (!onLogin) {
            clearOrderCache();
            setDaemonServiceEnabled(false);
        }
    }

    /**
     * Stays null until attachToWindow finds a current order, and is replaced with a new controller
     * on each such call.
     */
    private ServingController servingController;


    /**
     * Resolves the order through findOrderFromIntent and throws when none is found; otherwise
     * points the location reporter's status filter at that order and resumes reporting, which
     * release later undoes.
     */
    public void startServing(Intent intent) throws Exception {
        NOrderInfo info = findOrderFromIntent(intent);
        if (info == null) {
            throw new Exception("orde can not be null");
        }
        LocationReporterProxy.getInstance()
                        .setFilter(StatusFilterImpl.of(info));
        LocationReporterProxy.getInstance().resumeReport();
    }

    /**
     * Prefers the cached current order and looks one up by the intent's "params_oid" only when
     * there is no current order, or when that id is non-empty and different. Example: current "A"
     * with extra "B" makes getOrderById("B") the new current order; current "A" with no extra
     * keeps "A". The looked-up result is stored as current even when it is null.
     */
    private NOrderInfo findOrderFromIntent(Intent intent) {
        NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();

        String orderId = null;
        if (intent != null) {
            orderId = intent.getStringExtra("params_oid");
        }

        if (currentOrder == null
                || (!StringUtils.isEmpty(orderId)
                    && !orderId.equals(currentOrder.mOrderId))) {
            currentOrder = OrderCache.getInstance().getOrderById(orderId);
            OrderCache.getInstance().setCurrentOrder(currentOrder);
        }
        return currentOrder;
    }

    public State getStateController() {
        if (servingController != null) {
            return servingController.getStateController();
        }
        return null;
    }


    public void stopServing() {
        if (servingController != null) {
            servingController.exitServing();
        }
    }


    /**
     * Returns without a controller when no order is cached, leaving any earlier controller in
     * place. Otherwise builds the carpool or normal controller for the activity, starts it with
     * the intent, then runs the intercept check on the order's generalInterceptData.
     */
    public void attachToWindow(Intent intent, FragmentActivity activity) {
       
    NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
    if (currentOrder == null) {
        return;
    }
    Logger.getInstance().logInfo("OrderServingActivity onAttachedToWindow");
    if (currentOrder.isCarpoolOrder()) {
        servingController = new CarpoolServingController(activity);
    } else {
        servingController = new NormalServingController(activity);
    }


        servingController.startServing(intent);
        ServingInterceptUtil.Companion.doIntercept(activity, currentOrder.generalInterceptData);
    }

    /**
     * Callers must handle the checked Exception; an empty cache ends in OrderNULLException.
     */
    public static NOrderInfo getCurrentServingOrder() throws Exception {
        NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (currentOrder == null) {
            throw new OrderNULLException("getCurrentServingOrder can not be null");
        }
        return currentOrder;
    }

    /**
     * Clears the current order and resets the location reporter with its filter set to null,
     * undoing startServing(Intent); the serving controller is left as it is.
     */
    public void release() {
        OrderCache.getInstance().setCurrentOrder(null);
        LocationReporterProxy.getInstance().reset();
        LocationReporterProxy.getInstance().setFilter((StatusFilter) null);
    }


    /**
     * Passes the callback straight to a new OrderRequester; the cache is not updated here.
     */
    public static void fetchOrderDetail(String orderId, String passengerId, NetCallback<OrderDetailResponse> callback) {
        new OrderRequester().orderDetail(orderId, passengerId, callback);
    }

    public static void finishOrder(FragmentActivity activity, NOrderInfo info, IOrderServingCallbacks.ITripEndCallback callback,
                                   Bundle args, String passengerId, String phone, int distanceType) {
        new FinishOrderUtil(activity, info, callback, args, passengerId, phone, distanceType).finishOrder();
    }

    /**
     * Ends the trip's charge of the order (the serving page's slide on the trip); the callback hears
     * the bill's arguments, or the failed answer.
     */
    public static void startServing(Activity activity, NOrderInfo order, IOrderServingCallbacks.ServingCallback callback) {
        // order must be non-null, since its mOrderId is read before the handler runs.
        new EndChargeHandler(activity, callback).endCharge(order.mOrderId);
    }

    /**
     * Read from the serving preferences under "daemon_service", false when never stored; logout
     * writes false.
     */
    public static boolean isDaemonServiceEnabled() {
        return ServingPreferenceStore.getInstance().getBoolean("daemon_service", false);
    }

    public static void setDaemonServiceEnabled(boolean enabled) {
        ServingPreferenceStore.getInstance().putBoolean("daemon_service", enabled);
    }

    public static String getStoredServingValue() {
        return ServingPreferenceStore.getInstance().getChargingOid();
    }

    public void onHostResume() {

    }

    public void onHostPause() {

    }


    public void onHostDestroy() {

    }

    public static void bindActivity(Activity activity) {
        ActivityBinder.bind(activity);
    }

    public static void unbindActivity() {
        ActivityBinder.unbind();
    }

    /**
     * Answers with ActivityBinder.isBound(), the same binder that bindActivity and unbindActivity
     * change.
     */
    public static boolean isOverlayShowing() {
        return ActivityBinder.isBound();
    }

    /**
     * Returns without calling the callback when activity or info is null, so a caller waiting on
     * it hears nothing.
     */
    public static void queryOrderState(FragmentActivity activity, NOrderInfo info, IOrderServingCallbacks.OrderStateCallback callback) {
        if (activity == null || info == null) {
            return;
        }
        new OrderStateQuerier(activity, callback).query(info.mOrderId);
    }

    /**
     * The current order, or null when there is none (unlike getCurrentServingOrder, no throw).
     */
    public static NOrderInfo getCurrentOrderInfo() {
        return OrderCache.getInstance().getCurrentOrder();
    }

    public static void setSerialOid(String orderId, String serialOid) {
        OrderCache.getInstance().updateSerialOid(orderId, serialOid);
    }

    public static NOrderInfo getOrderInfo(String orderId) {
        return OrderCache.getInstance().getOrderById(orderId);
    }

    /**
     * newFlag is stored as the order's validity in the cache.
     */
    public static void updateOrderFlag(String orderId, boolean newFlag) {
        OrderCache.getInstance().setOrderValid(orderId, newFlag);
    }

    public static void clearOrderCache() {
        OrderCache.getInstance().clearOrders();
    }

    public static void updateOrderState(String orderId, int newState) {
        OrderCache.getInstance().updateOrderStatus(orderId, newState);
    }

    public static void updateOrderField(String orderId, String callPhone) {
        OrderCache.getInstance().updateOrderField(orderId, callPhone);
    }

    public static String getCurrentOrderId() {
        NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        return currentOrder != null ? currentOrder.mOrderId : null;
    }
}
