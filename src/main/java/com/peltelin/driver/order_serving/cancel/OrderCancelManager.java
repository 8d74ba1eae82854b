/*
 * Reacts to order cancellations made by the driver or the passenger by updating the order's state,
 * sending local and global broadcasts, and then opening the trip end screen or speaking a notice.
 * handleDriverCancelOrder and handlePassengerCancelOrder both start by looking the order up in
 * OrderServingManager. When that lookup finds nothing, the id is handled as a serial order, which
 * clears the serial link on the cache's current order. Both paths share lastOrderId, so a repeated
 * event for the same id is dropped. Passenger cancels of served non-serial orders wait in
 * pendingCancels until showNextPending or manualCheckAndShow opens their trip end screen.
 */
package com.peltelin.driver.order_serving.cancel;

import android.content.ComponentName;
import android.content.Intent;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.app.DriverApp;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.OrderTracker;
import com.peltelin.driver.order_serving.ServingTracker;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.TripStateUtil;
import com.peltelin.driver.order_serving.tripend.request.TripEndRequest;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.SystemUtil2;
import com.peltelin.driver.util.ToastUtil2;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class OrderCancelManager {

    static final String TAG = "OrderCancelManager";
    /**
     * Order ids of passenger cancels that still need a trip end screen; only the keys matter, and
     * every value put is 0. Entries are added only by handlePassengerCancelOrder for served
     * non-serial orders, and showNextPending or manualCheckAndShow removes them one at a time.
     */
    private final ConcurrentHashMap<String, Integer> pendingCancels = new ConcurrentHashMap<>();
    /**
     * Id of the last cancel acted on, shared by the driver and passenger paths: once either path
     * records a served order's id, the other skips it. Only handlePassengerCancelOrder reads and
     * writes it under the instance lock.
     */
    private String lastOrderId;

    // ============ Singleton ============

    private static final class Holder {
        /**
         * Holder idiom: the instance is built the first time getInstance touches Holder, and JVM
         * class initialisation runs that only once.
         */
        private static final OrderCancelManager INSTANCE = new OrderCancelManager();
    }

    public static OrderCancelManager getInstance() {
        return Holder.INSTANCE;
    }

    private OrderCancelManager() {
    }

    // ============ Driver Cancel ============

    public void handleDriverCancelOrder(CancelInfo intent) {
        Logger.getInstance().d("OrderCancelManager handleDriverCancelOrder");
        // A null event or an empty id is logged and dropped.
        if (intent == null || StringUtils.isEmpty(intent.orderId)) {
            Logger.getInstance().e(TAG, "intent or oid is null");
            return;
        }
        String oid = intent.orderId;
        // A repeat of the last id returns with no tracking or UI. lastOrderId is set before any
        // later check, so an event that dispatchDriverCancel ignores because showTripEnd is false
        // still blocks a later event for that id.
        if (StringUtils.isEqual(oid, lastOrderId)) {
            return;
        }
        lastOrderId = oid;
        NOrderInfo tripInfo = OrderServingManager.getOrderInfo(oid);
        // With no serving record, the id is treated as a serial order, and tracking and cleanup go
        // through handleSerialCanceled.
        if (tripInfo == null) {
            OrderTracker.trackDriverCancelSerialOrder(oid);
            handleSerialCanceled(oid);
        } else {
            // A served order with a non-empty serialOid counts as serial. Tracking then uses that
            // serialOid instead of the cancelled id, and the dispatch fetches trip details over
            // the network instead of opening the card.
            boolean isSerial = !StringUtils.isEmpty(tripInfo.serialOid);
            if (isSerial) {
                OrderTracker.trackDriverCancelSerialOrder(tripInfo.serialOid);
            } else {
                OrderTracker.trackDriverCancelServingOrder(intent.orderId);
            }
            dispatchDriverCancel(intent, isSerial);
        }
    }

    private void handleSerialCanceled(String oid) {
        // The driver broadcast goes out even when the cache does not know the order; only the
        // serial link clearing below needs a cached entry.
        sendDriverCancelBroadcast(oid);
        if (!(OrderCache.getInstance().getOrderById(oid) != null)) {
            return;
        }
        // Clears the serial link on whichever order the cache holds as current, not on oid itself,
        // then announces it with a global broadcast.
        OrderServingManager.setSerialOid(OrderCache.getInstance().getCurrentOrder().getOrderId(), "");
        BroadcastUtil.sendBroadcast("action_serial_order_canceled");
    }

    private void dispatchDriverCancel(CancelInfo expectOrderCancel, boolean isSerialOrder) {
        // Unless the event asks for the trip end screen, nothing happens here, not even the state
        // change or the broadcast.
        if (!expectOrderCancel.showTripEnd || StringUtils.isEmpty(expectOrderCancel.orderId)) {
            return;
        }
        OrderServingManager.updateOrderState(expectOrderCancel.orderId, 7);
        sendDriverCancelBroadcast(expectOrderCancel.orderId);
        OrderServingManager.updateOrderFlag(expectOrderCancel.orderId, false);
        // Exactly one presentation path runs. Serial orders fetch final details. Orders with a
        // description open the card only when no matching cached orders remain. All others open it
        // only when the order is current or no order is current.
        if (isSerialOrder) {
            showTripEndRequest(expectOrderCancel);
        } else if (!StringUtils.isEmpty(expectOrderCancel.orderDescription)) {
            showIfNoPending(expectOrderCancel);
        } else {
            dispatchIfCurrent(expectOrderCancel);
        }
        // Only logs; it runs after the UI step and changes nothing.
        if (OrderServingManager.getOrderInfo(expectOrderCancel.orderId) == null) {
            Logger.getInstance().d("Order " + expectOrderCancel.orderId + " not found");
        }
    }

    private void showTripEndRequest(final CancelInfo data) {
        TripEndRequest request = new TripEndRequest();
        request.getOrderFinalDetail(
                data.orderId,
                data.orderDescription,
                true,
                true,
                new NetCallback() {
                    @Override
                    public void onReceiveResponse(String url, Object response) {
                        // The response is cast unchecked, so any other type throws
                        // ClassCastException inside this callback.
                        onTripDetail(url, (NTripDetailResponse) response);
                    }

                    @Override
                    public void onReceiveError(String url, BaseNetResponse error) {
                        ToastUtil2.show(error.errmsg);
                    }

                    public void onTripDetail(final String url, final NTripDetailResponse response) {
                        if (response == null) {
                            return;
                        }
                        // Success needs errno 0 and non-null data; then playTxt is spoken if
                        // present and the trip state is reset with null. Any other reply shows its
                        // errmsg as a toast, and this path never opens the trip end card.
                        if (response.data != null && response.errno == 0) {
                            if (!StringUtils.isEmpty(response.data.playTxt)) {
                                ColorResolver.getInstance().speak(response.data.playTxt);
                            }
                            TripStateUtil.reset(null);
                        } else {
                            ToastUtil2.show(response.errmsg);
                        }
                    }
                }
        );
    }

    // ============ Driver Cancel Broadcast ============

    public void sendDriverCancelBroadcast(String oid) {
        if (StringUtils.isEmpty(oid)) {
            return;
        }
        Intent intent = new Intent("action_order_canceled_by_driver");
        intent.putExtra("params_oid", oid);
        // IM extras are added only while OrderServingManager still knows the order; otherwise
        // receivers get only params_oid.
        NOrderInfo orderInfo = OrderServingManager.getOrderInfo(oid);
        if (orderInfo != null) {
            intent.putExtra("im_product_id", orderInfo.getImProductId());
            intent.putExtra("order_passenger_id", orderInfo.getImPassengerId());
        }
        BroadcastUtil.sendLocalBroadcast(intent);
    }

    // ============ Current Order Check ============

    private void dispatchIfCurrent(CancelInfo expectOrderCancel) {
        if (StringUtils.isEmpty(expectOrderCancel.orderId)) {
            return;
        }
        String curOrderId = null;
        try {
            // If this throws, including the NullPointerException when getCurrentServingOrder
            // returns null, curOrderId stays null and counts as no current order.
            curOrderId = OrderServingManager.getCurrentServingOrder().mOrderId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a cancel for "A1" while "a1" is current opens the card because case is ignored,
        // while "B2" being current shows nothing.
        if (StringUtils.isEmpty(curOrderId) || expectOrderCancel.orderId.equalsIgnoreCase(curOrderId)) {
            showTripEndCard(expectOrderCancel);
        }
    }

    private void showIfNoPending(CancelInfo expectOrderCancel) {
        if (StringUtils.isEmpty(expectOrderCancel.orderId)) {
            return;
        }
        // Counts cached orders matching the description: 2 leaves the card unshown, and 0 opens
        // it.
        if (OrderCache.getInstance().countMatchingOrders(expectOrderCancel.orderDescription) <= 0) {
            showTripEndCard(expectOrderCancel);
        }
    }

    private void showTripEndCard(CancelInfo expectOrderCancel) {
        if (StringUtils.isEmpty(expectOrderCancel.orderId)) {
            return;
        }
        // The constant 3 is passed unchanged, as in every TripEndActivity.start call in this
        // class.
        TripEndActivity.start(
                DriverApp.getContext(),
                3,
                expectOrderCancel.orderId,
                expectOrderCancel.orderDescription);
    }

    // ============ Passenger Cancel ============

    public synchronized void handlePassengerCancelOrder(CancelInfo cancelInfo) {
        // The whole method holds the instance lock, which serialises passenger cancels with each
        // other but not with the unsynchronised handleDriverCancelOrder.
        Logger.getInstance().d("OrderCancelManager handlePassengerCancelOrder");
        if (cancelInfo == null || StringUtils.isEmpty(cancelInfo.orderId)) {
            Logger.getInstance().e(TAG, "intent or oid is null");
            return;
        }
        NOrderInfo orderInfo = OrderServingManager.getOrderInfo(cancelInfo.orderId);
        if (orderInfo != null) {
            // A repeated id does nothing, not even the broadcast.
            if (!StringUtils.isEqual(cancelInfo.orderId, lastOrderId)) {
                lastOrderId = cancelInfo.orderId;
                OrderTracker.trackPsgCancelServingOrder(cancelInfo.orderId);
                OrderServingManager.updateOrderState(cancelInfo.orderId, 7);
                // Serial orders are presented at once. Other orders are queued first, so
                // showCancelForCurrentOrder or a later call can present them.
                if (OrderCache.getInstance().hasSerialOid(cancelInfo.orderId)) {
                    handleSerialPassengerCancel(cancelInfo);
                } else {
                    pendingCancels.put(cancelInfo.orderId, 0);
                    showCancelForCurrentOrder(cancelInfo);
                }
                // For both branches, flag clearing and the broadcast come after the UI step.
                OrderServingManager.updateOrderFlag(cancelInfo.orderId, false);
                sendPassengerCancelBroadcast(cancelInfo.orderId);
            }
        } else {
            // An id known to neither store is dropped silently. This branch neither checks nor
            // sets lastOrderId, so each repeat of a cache-only cancel is handled again.
            if (!(OrderCache.getInstance().getOrderById(cancelInfo.orderId) != null)) {
                return;
            }
            NOrderInfo orderInfo1 = OrderCache.getInstance().getCurrentOrder();
            sendPassengerCancelBroadcast(cancelInfo.orderId);
            ServingTracker.trackPsgCancelSerialOrder(cancelInfo.orderId);
            // As in handleSerialCanceled, the link is cleared on the cache's current order.
            OrderServingManager.setSerialOid(orderInfo1.getOrderId(), "");
            BroadcastUtil.sendBroadcast("action_serial_order_canceled");
            // speechText becomes a toast and ttsText is spoken, each only when non-empty; the push
            // handler fills them from the text and tts fields.
            String toastText = cancelInfo.speechText;
            if (!StringUtils.isEmpty(toastText)) {
                ToastManager.getInstance().show(toastText);
            }
            String ttsText = cancelInfo.ttsText;
            if (!StringUtils.isEmpty(ttsText)) {
                ColorResolver.getInstance().speak(ttsText);
            }
        }
    }

    private void showCancelForCurrentOrder(CancelInfo cancelInfo) {
        if (cancelInfo == null || StringUtils.isEmpty(cancelInfo.orderId)) {
            return;
        }
        String curOrderId = null;
        try {
            curOrderId = OrderServingManager.getCurrentServingOrder().mOrderId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only when the cancelled order is current, or none is, is the open dialog dismissed and
        // the queue drained; otherwise the id stays in pendingCancels. showNextPending then shows
        // whichever pending id the map yields first, which may differ from this one.
        if (StringUtils.isEmpty(curOrderId) || cancelInfo.orderId.equalsIgnoreCase(curOrderId)) {
            com.didi.sdk.business.api.DialogManager.getInstance().dismissDialog();
            this.showNextPending();
        }
    }

    private void handleSerialPassengerCancel(CancelInfo cancelInfo) {
        if (cancelInfo == null || StringUtils.isEmpty(cancelInfo.orderId)) {
            return;
        }
        // Example: left = 1 means matching orders remain, so only ttsText is spoken, with argument
        // 3. left = 0 dismisses the dialog and opens the card. This path never adds to
        // pendingCancels.
        int left = OrderCache.getInstance().countMatchingOrders(cancelInfo.orderDescription);
        if (left > 0) {
            String ttsText = cancelInfo.ttsText;
            if (!StringUtils.isEmpty(ttsText)) {
                ColorResolver.getInstance().speak(ttsText, 3);
            }
        } else {
            com.didi.sdk.business.api.DialogManager.getInstance().dismissDialog();
            TripEndActivity.start(
                    DriverApp.getContext(),
                    3,
                    cancelInfo.orderId,
                    cancelInfo.orderDescription);
        }
    }

    public void showNextPending() {
        // The queue is shown only when the top activity is not the main page, which includes
        // having no top activity; otherwise entries wait for a later call.
        boolean ret = isBaseActivityMatch();
        if (pendingCancels.keySet().iterator().hasNext() && !ret) {
            // ConcurrentHashMap has no iteration order, so the chosen key is arbitrary. Each call
            // shows and removes one entry, with an empty description.
            String id = pendingCancels.keySet().iterator().next();
            TripEndActivity.start(
                    DriverApp.getContext(),
                    3,
                    id,
                    "");
            pendingCancels.remove(id);
            Logger.getInstance().d("onOrderCanceled -> action" + pendingCancels.get(id));
            return;
        }
    }

    /**
     * Unlike showNextPending, this skips the top activity check and passes the caller's
     * description to the card.
     */
    public void manualCheckAndShow(String order_description) {
        if (pendingCancels.keySet().iterator().hasNext()) {
            String id = pendingCancels.keySet().iterator().next();
            TripEndActivity.start(
                    DriverApp.getContext(),
                    3,
                    id,
                    order_description);
            pendingCancels.remove(id);
            Logger.getInstance().d("manualCheckAndShow -> action" + pendingCancels.get(id));
            return;
        }
        Logger.getInstance().d("manualCheckAndShow -> action cancel map is NULL");
    }

    // ============ Passenger Cancel Broadcast ============

    public void sendPassengerCancelBroadcast(String oid) {
        // Same shape as sendDriverCancelBroadcast, under the passenger cancel action.
        if (StringUtils.isEmpty(oid)) {
            return;
        }
        Intent intent = new Intent("action_order_cancel_by_passenger");
        intent.putExtra("params_oid", oid);
        NOrderInfo orderInfo = OrderServingManager.getOrderInfo(oid);
        if (orderInfo != null) {
            intent.putExtra("im_product_id", orderInfo.getImProductId());
            intent.putExtra("order_passenger_id", orderInfo.getImPassengerId());
        }
        BroadcastUtil.sendLocalBroadcast(intent);
    }

    // ============ Activity Check ============

    // Whether the top activity is the main page activity.
    private static boolean isBaseActivityMatch() {
        // The main activity class from ActivityProvider is wrapped in an Intent only to read back
        // its component class name, which must equal the top activity's class name exactly. A
        // missing top activity, main class or component gives false.
        BaseRawActivity topActivity = BaseRawActivity.getTopActivity();
        if (topActivity == null) {
            return false;
        } else {
            Class<?> mainPage = com.didi.sdk.business.api.ActivityProvider.getInstance().getMainActivityClass();
            Intent mainPageIntent = mainPage == null ? null : new Intent(DriverApp.getContext(), mainPage);
            if (mainPageIntent == null) {
                return false;
            } else {
                ComponentName mainPageComponent = mainPageIntent.getComponent();
                if (mainPageComponent == null) {
                    return false;
                } else {
                    return topActivity.getClass().getName().equals(mainPageComponent.getClassName());
                }
            }
        }
    }

    // ============ Passenger Cancel Push Handler ============

    @com.didichuxing.foundation.spi.annotation.ServiceProvider(com.didi.sdk.business.api.push.CommonDiPushListener.class)
    public static class PassengerCancelPushHandler
            implements com.didi.sdk.business.api.push.CommonDiPushListener {

        /**
         * Registered through the ServiceProvider annotation as a CommonDiPushListener; each
         * message becomes a CancelInfo that runs through the singleton's passenger path.
         */
        @Override
        public void onReceived(String msg) throws Throwable {
            if (StringUtils.isEmpty(msg)) {
                return;
            }
            try {
                // org.json's optString returns an empty string for a missing key, so a push
                // without oid stops here, and an empty text or tts is simply not shown or spoken.
                String oid = new JSONObject(msg).optString("oid");
                if (StringUtils.isEmpty(oid)) {
                    return;
                }
                CancelInfo cancelInfo = new CancelInfo();
                cancelInfo.orderId = oid;
                // The description comes from the local cache, not from the payload.
                cancelInfo.orderDescription = OrderCache.getInstance().getOrderDescription(oid);
                cancelInfo.speechText = new JSONObject(msg).optString("text");
                cancelInfo.ttsText = new JSONObject(msg).optString("tts");
                Logger.getInstance().i(TAG, "order cancel push, oid = " + oid);
                OrderCancelManager.getInstance().handlePassengerCancelOrder(cancelInfo);
            } catch (Exception e) {
                // Malformed JSON and any exception from handlePassengerCancelOrder are printed and
                // logged here instead of propagating.
                e.printStackTrace();
                Logger.getInstance().d("ps pasnger cancel err");
            }
        }

        @Override
        public int getTargetMsgType() {
            return 13;
        }
    }
}
