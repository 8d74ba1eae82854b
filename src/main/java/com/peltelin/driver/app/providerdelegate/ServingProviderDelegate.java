/*
 * Implements ServingApi by returning a fixed set of helper objects and answering order, session
 * and page questions from shared singletons. Order reads go through OrderCache, the session check
 * through OrderSessionHolder, serving state through ServingStateManager, and order launches
 * through ServingLauncher and TripEndActivity. Each helper is created once, when the delegate is
 * built, and every getter returns that same object, so all callers share it. Two requests go out
 * as in-process local broadcasts rather than direct calls: the finish-or-continue action and the
 * trip-end finish. The ServiceProvider annotation registers the class as the ServingApi
 * implementation for the service lookup.
 */
package com.peltelin.driver.app.providerdelegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.OrderSessionHolder;
import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.business.api.serving.CancelProcessor;
import com.didi.sdk.business.api.serving.EmptyCallbackApi;
import com.didi.sdk.business.api.serving.OrderQueryApi;
import com.didi.sdk.business.api.serving.ServingApi;
import com.didi.sdk.business.api.serving.ServingCallbackApi;
import com.didi.sdk.business.api.serving.ServingUtilApi;
import com.didi.sdk.business.api.serving.TripEndNavigatorApi;
import com.didi.sdk.business.api.serving.model.ServingOrder;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.cancel.CancelInfo;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;
import com.peltelin.driver.order_serving.cancelconfirm.CancelConfirmHolder;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.orderbill.OrderBillFragment;
import com.peltelin.driver.order_serving.serving.OrderServingFragment;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.ServingActivityHandler;
import com.peltelin.driver.order_serving.serving.util.ServingLauncher;
import com.peltelin.driver.order_serving.serving.util.ServingStateManager;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;

import java.util.List;

/**
 * Provider for ServingApi.
 */
@ServiceProvider(api = ServingApi.class)
public class ServingProviderDelegate implements ServingApi {

    /**
     * The helper classes are static nested classes with no reference back to this delegate, so
     * they can be built as field initializers before the constructor runs.
     */
    private final OrderQueryApi orderQueryApi = new OrderQueryImpl();

    private final ServingUtilApi servingUtilApi = new ServingUtil();

    private final ServingCallbackApi servingCallback = new ServingCallback();

    private final EmptyCallbackApi emptyCallback = new EmptyServingCallback();

    private final TripEndNavigatorApi tripEndNavigator = new TripEndNavigator();

    private final CancelProcessor cancelProcessor = new CancelProcessorImpl();

    private final TrackApi.PageNameProvider pageNameResolver = new PageNameResolver();

    @Override
    public OrderQueryApi getOrderQueryApi() {
        return orderQueryApi;
    }

    @Override
    public ServingCallbackApi getServingCallbackApi() {
        return servingCallback;
    }

    @Override
    public EmptyCallbackApi getEmptyCallbackApi() {
        return emptyCallback;
    }

    @Override
    public TripEndNavigatorApi getTripEndNavigator() {
        return tripEndNavigator;
    }

    @Override
    public CancelProcessor getCancelProcessor() {
        return cancelProcessor;
    }

    @Override
    public ServingUtilApi getServingUtilApi() {
        return servingUtilApi;
    }

    @Override
    public TrackApi.PageNameProvider getPageNameResolver() {
        return pageNameResolver;
    }

    @Override
    public boolean hasActiveOrder() {
        // Both conditions must hold: a cached current order with no session gives false. The &&
        // short-circuits, so the session holder is not consulted when no order is cached.
        return getOrderQueryApi().getCurrentOrder() != null && hasSession();
    }

    @Override
    public boolean hasSession() {
        return OrderSessionHolder.getInstance().getSession() != null;
    }

    @Override
    public boolean isBlockingActivity(Activity activity) {
        // Only BaseRawActivity subclasses can block, and then only if they report a full-screen or
        // overlay page. Any other activity, and null (instanceof is false for null), yields false.
        return activity instanceof BaseRawActivity
                && (((BaseRawActivity) activity).isFullScreenPage()
                || ((BaseRawActivity) activity).isOverlayPage());
    }

    @Override
    public void openServingPage(String oid) {
        // No context and no extras: the serving page opens from the top page with the order id
        // alone.
        OrderServingActivity.start(null, oid, null);
    }

    @Override
    public boolean isModifyingDestination() {
        return ModifyDestinationHelper.isModifying();
    }

    @Override
    public boolean isOrderBillVisible() {
        return false;
    }

    @Override
    public void handleActivityAction(Activity activity, String action) {
        // All action handling lives in the ServingActivityHandler singleton; this method only
        // forwards to it.
        ServingActivityHandler.getInstance().handle(activity, action);
    }

    @Override
    public void sendFinishOrContinueBroadcast() {
        Intent intent = new Intent("FINISH_OR_CONTINUE_ORDER_ACTION");
        // LocalBroadcastManager delivers only to receivers registered with it in this process,
        // using the application context from AppContextHolder, so a receiver registered through
        // the system-wide Context API will not see this intent.
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(intent);
    }

    @Override
    public void onFragmentActivityEvent(FragmentActivity activity, String action) {
    }

    @Override
    public void resetServing() {
    }

    /**
     * Exposes ServingStateManager's state and listener slot to callers that only know
     * ServingUtilApi.
     */
    private static class ServingUtil implements ServingUtilApi {

        @Override
        public boolean isServing() {
            return ServingStateManager.isServing();
        }

        @Override
        public void setListener(Listener listener) {
            // A null listener is passed through as null to clear the slot; any other listener is
            // wrapped in an adapter so ServingStateManager can call it with its own Listener type.
            ServingStateManager.setListener(listener == null ? null : new ListenerAdapter(listener));
        }
    }

    /**
     * Forwards each ServingStateManager callback one to one to the wrapped ServingUtilApi
     * listener. The constructor accepts any value, but setListener never builds an adapter around
     * null.
     */
    private static class ListenerAdapter implements ServingStateManager.Listener {
        private ServingUtilApi.Listener listener;

        public ListenerAdapter(ServingUtilApi.Listener listener) {
            this.listener = listener;
        }

        @Override
        public void onOrderChanged(String orderId) {
            listener.onOrderChanged(orderId);
        }

        @Override
        public void onFinish() {
            listener.onFinish();
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }
    }

    /**
     * Maps known screens to fixed tracking page names. Any other activity or fragment, and null,
     * gets null.
     */
    private static class PageNameResolver implements TrackApi.PageNameProvider {

        @Override
        public String getPageName(Activity activity) {
            if (activity instanceof OrderServingActivity) {
                return "order_serving";
            } else if (activity instanceof TripEndActivity) {
                return "trip_end";
            } else {
                return null;
            }
        }

        @Override
        public String getPageName(Fragment fragment) {
            // The bill and travel-detail fragments get their own names under the order_serving
            // prefix, so they are tracked apart from the main serving fragment.
            if (fragment instanceof OrderServingFragment) {
                return "order_serving";
            } else if (fragment instanceof OrderBillFragment) {
                return "order_serving_bill";
            } else if (fragment instanceof TravelDetailFragment) {
                return "order_serving_more";
            } else {
                return null;
            }
        }
    }

    /**
     * The overloads funnel into two launch paths: one for a ServingOrder object and one for an
     * order id, with the shorter forms filling in defaults.
     */
    private static class ServingCallback implements ServingCallbackApi {

        @Override
        public void onOrderResult(ServingOrder order) {
            // The null argument resolves to the (ServingOrder, Bundle) overload, so the order is
            // launched with no extras.
            onOrderResult(order, null);
        }

        @Override
        public void onOrderResult(ServingOrder order, Bundle bundle) {
            ServingLauncher.launch(order, bundle);
        }

        @Override
        public void onOrderResult(String orderId) {
            // The null matches the (String orderId, String passengerId) overload. That call then
            // passes removeFromQueue true with null bundle and listener, so onOrderResult("42")
            // reaches ServingLauncher.launch("42", null, true, null, null).
            onOrderResult(orderId, null);
        }

        @Override
        public void onOrderResult(String orderId, boolean removeFromQueue, ResultListener listener) {
            // Here the null is the passenger id: with a boolean in third position, only the
            // (String, String, boolean, ResultListener) overload fits.
            onOrderResult(orderId, null, removeFromQueue, listener);
        }

        @Override
        public void onOrderResult(String orderId, boolean removeFromQueue, Bundle bundle, ResultListener listener) {
            onOrderResult(orderId, null, removeFromQueue, bundle, listener);
        }

        @Override
        public void onOrderResult(String orderId, String passengerId) {
            // With only ids given, the order is removed from the queue by default (true), and no
            // bundle or listener is passed.
            onOrderResult(orderId, passengerId, true, null, null);
        }

        @Override
        public void onOrderResult(String orderId, String passengerId,
                boolean removeFromQueue, ResultListener listener) {
            onOrderResult(orderId, passengerId, removeFromQueue, null, listener);
        }

        @Override
        public void onOrderResult(String orderId, String passengerId,
                boolean removeFromQueue, Bundle bundle, ResultListener listener) {
            // Every id-based overload ends here, so ServingLauncher.launch receives the defaults
            // chosen by the shorter forms.
            ServingLauncher.launch(orderId, passengerId, removeFromQueue, bundle, listener);
        }

        @Override
        public void onOrderRemoved(String orderId) {
        }

        @Override
        public void onOrderUpdated(String orderId) {
        }
    }

    private static class EmptyServingCallback implements EmptyCallbackApi {
        // Empty implementation
    }

    private static class TripEndNavigator implements TripEndNavigatorApi {

        /**
         * Thin pass-through to TripEndActivity.start; the context and page tag are forwarded
         * unchanged.
         */
        @Override
        public void startTripEnd(Context context, int pageTag, String orderId, String passengerId) {
            TripEndActivity.start(context, pageTag, orderId, passengerId);
        }

        @Override
        public void finishTripEnd(boolean needStartOffPage) {
            // The trip-end page is closed by local broadcast rather than a direct call, so this
            // needs no reference to the running activity; a receiver reads the boolean extra to
            // decide whether to open the start-off page.
            Intent intent = new Intent("action_finish_trip_end_page");
            intent.putExtra("params_need_start_off", needStartOffPage);
            BroadcastUtil.sendLocalBroadcast(intent);
        }
    }

    private static class CancelProcessorImpl implements CancelProcessor {

        @Override
        public void onPassengerCancel(PassengerCancelOrderMsg msg) {
        }

        @Override
        public void handleCancelEvent(CancelEvent event) {
        }

        @Override
        public void onCancelEvent(Context context, String orderId) {
        }

        @Override
        public void onCancelEvent(CancelEvent event) {
        }

        @Override
        public void onDriverCancel(DriverCancelOrderMsg msg) {
            // A null message is ignored. Otherwise the cancel type, speech text and remark are
            // copied into a fresh CancelInfo for the OrderCancelManager singleton.
            if (msg != null) {
                CancelInfo info = new CancelInfo();
                info.cancelType = msg.getCancelType();
                info.speechText = msg.speechText;
                info.remark = msg.remark;
                OrderCancelManager.getInstance().handleDriverCancelOrder(info);
            }
        }
    }

    /**
     * All lookups read the OrderCache singleton at call time, so results change as the cache
     * changes and nothing is held here.
     */
    private static class OrderQueryImpl implements OrderQueryApi {

        @Override
        public ServingOrder getCurrentOrder() {
            return OrderCache.getInstance().getCurrentOrder();
        }

        /**
         * Each id getter returns null when its order is missing, so callers must check for null
         * rather than for an empty string.
         */
        @Override
        public String getCurrentOrderId() {
            ServingOrder order = getCurrentOrder();
            return order != null ? order.getId() : null;
        }

        @Override
        public ServingOrder getLastOrder() {
            return OrderCache.getInstance().getLastOrder();
        }

        @Override
        public String getLastOrderId() {
            ServingOrder order = getLastOrder();
            return order != null ? order.getId() : null;
        }

        @Override
        public ServingOrder getCurrentOrderOrLast() {
            // The current order wins over the last one; the last order is used only when no
            // current order is cached.
            ServingOrder currentOrder = getCurrentOrder();
            return currentOrder != null ? currentOrder : getLastOrder();
        }

        @Override
        public String getCurrentOrderIdOrLast() {
            ServingOrder order = getCurrentOrderOrLast();
            return order != null ? order.getId() : null;
        }

        @Override
        public ServingOrder getOrder(String orderId) {
            return OrderCache.getInstance().getOrderById(orderId);
        }

        @Override
        public List<? extends ServingOrder> getOrders(String type) {
            return null;
        }

        @Override
        public String getOrderDescription(String orderId) {
            return OrderCache.getInstance().getOrderDescription(orderId);
        }

        @Override
        public String getOrderIdOf(String requestId) {
            // The request id is used as the cache key for getOrderById, and the result comes from
            // getOrderId, a different accessor from the getId used by the other id getters.
            ServingOrder order = getOrder(requestId);
            return order != null ? order.getOrderId() : null;
        }

        @Override
        public void removeOrder(String orderId) {
            // The false second argument is forwarded unchanged to OrderCache.removeOrder.
            OrderCache.getInstance().removeOrder(orderId, false);
        }

        @Override
        public void putPlusData(String orderId, String data) {
            OrderCache.getInstance().setPlusData(orderId, data);
        }

        @Override
        public String getPlusData(String orderId) {
            return OrderCache.getInstance().getPlusData(orderId);
        }

        @Override
        public boolean hasOrder(String orderId) {
            return OrderCache.getInstance().hasOrder(orderId);
        }

        @Override
        public String getCancelConfirmOrderId() {
            // The cancel-confirm order id comes from CancelConfirmHolder, not from OrderCache, so
            // it can differ from the current or last cached order.
            return CancelConfirmHolder.INSTANCE.getCancelOrderId();
        }
    }
}
