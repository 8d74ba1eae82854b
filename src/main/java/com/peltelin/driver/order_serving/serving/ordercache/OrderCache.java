/*
 * Keeps one process-wide cache of orders keyed by order id in a concurrent map, plus a current
 * order guarded by a lock and the last non-null order made current. updateOrders clears the map
 * and then rebuilds it from a list, while addOrUpdateOrder merges one order, carrying over the
 * cached entry's local data and replacing the current order when the ids match. refresh fetches
 * the current order's detail from the server and feeds one of those two paths. Most other methods
 * look an order up by id and change or read it in place. Orders that are null or have an empty id
 * are skipped throughout.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

import android.text.TextUtils;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.RecordInfo;
import com.peltelin.driver.order_serving.serving.request.OrderRequester;
import com.peltelin.driver.order_serving.serving.util.OrderManager;
import com.peltelin.driver.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderCache {

    /**
     * Guards the getter and setter of currentOrder and its replacement in addOrUpdateOrder; some
     * other methods read it without this lock.
     */
    private final Object lock = new Object();
    /**
     * Only orders with a non-empty id are put here, by addOrUpdateOrder and putOrder; updateOrders
     * empties it first.
     */
    private final ConcurrentHashMap<String, NOrderInfo> orderMap = new ConcurrentHashMap<>();
    /**
     * May be null; setCurrentOrder can set any order, null included, while addOrUpdateOrder only
     * swaps in an order with the same id, so that path never makes a new order current.
     */
    private NOrderInfo currentOrder;
    /** The order last made current; it stays when the current order is cleared. */
    private volatile NOrderInfo lastOrder;

    /**
     * The JVM initializes this holder class on the first call to getInstance, and class
     * initialization runs only once, so exactly one cache is created.
     */
    private static class SingletonHolder {
        private static final OrderCache INSTANCE = new OrderCache();
    }

    public static OrderCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private OrderCache() {

    }

    public NOrderInfo getCurrentOrder() {
        NOrderInfo nOrderInfo;
        synchronized (this.lock) {
            nOrderInfo = this.currentOrder;
        }
        return nOrderInfo;
    }

    /**
     * The SDK order manager is told of every change, null included, after the lock has been
     * released.
     */
    public void setCurrentOrder(NOrderInfo nOrderInfo) {
        synchronized (this.lock) {
            this.currentOrder = nOrderInfo;
        }
        if (nOrderInfo != null) {
            this.lastOrder = nOrderInfo;
        }
        com.didi.sdk.business.api.OrderManager.getInstance().setCurrentOrder(nOrderInfo);
    }

    /**
     * Replaces rather than merges: the map is cleared first, so a null or empty list leaves the
     * cache empty and skips the audio record init; currentOrder is not touched.
     */
    public void updateOrders(ArrayList<NOrderInfo> arrayList) {
        clearOrders();
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator<NOrderInfo> it = arrayList.iterator();
            while (it.hasNext()) {
                NOrderInfo nOrderInfo = it.next();
                if (!isInvalidOrder(nOrderInfo)) {
                    // The map was just cleared, so no local data is carried over, except from an
                    // earlier entry in this list with the same id.
                    addOrUpdateOrder(nOrderInfo);
                }
            }
            // Gets the whole list, including the orders skipped above.
            AudioRecordServingCacheManager.INSTANCE.init(arrayList);
        }
    }

    /**
     * The cached copy's mLocalOrderData moves onto the incoming object, so local-only data
     * survives a server update. Example: cached A has plus data "x"; a new A arrives, and
     * getPlusData(A) still returns "x".
     */
    public void addOrUpdateOrder(NOrderInfo nOrderInfo) {
        if (isOrderValid(nOrderInfo)) {
            NOrderInfo nOrderInfo2 = this.orderMap.get(nOrderInfo.mOrderId);
            // If there is no cached entry with this id, the incoming order keeps its own
            // mLocalOrderData.
            if (!isInvalidOrder(nOrderInfo2)) {
                nOrderInfo.mLocalOrderData = nOrderInfo2.mLocalOrderData;
            }
            synchronized (this.lock) {
                // Replaces the current order only when it exists and has the same id, so
                // currentOrder and the map entry end up as the same object.
                if (!(this.currentOrder == null || !nOrderInfo.mOrderId.equals(this.currentOrder.mOrderId))) {
                    this.currentOrder = nOrderInfo;
                }
            }
            this.orderMap.put(nOrderInfo.mOrderId, nOrderInfo);
        }
    }

    /**
     * Loads the current order again from the server's order detail: a carpool trip's orders replace
     * the cache, a single order is updated in it. Without a current order nothing is asked.
     */
    public void refresh() {
        // Read once under the lock; the callback uses this snapshot, so the id restored below is
        // the one that was requested.
        final NOrderInfo order = getCurrentOrder();
        if (isInvalidOrder(order)) {
            return;
        }
        new OrderRequester().orderDetail(order.mOrderId, order.getTravelId(), new NetCallback<OrderDetailResponse>() {
            @Override
            public void onReceiveResponse(String id, OrderDetailResponse response) {
                // An error, a non-zero errno or a missing order is dropped, as onReceiveError also
                // does, and the cache stays unchanged.
                if (response == null || response.errno != 0 || response.mCurOrder == null) {
                    return;
                }
                if (response.mCurOrder.isCarpoolOrder()) {
                    // Goes through updateOrders, so every other cached order is dropped as well.
                    updateOrders(response.mCurOrder.splitOrders());
                    return;
                }
                // The response may lack an id; the requested one is restored so that
                // addOrUpdateOrder, which ignores orders without an id, merges it into the same
                // entry.
                if (StringUtils.isEmpty(response.mCurOrder.mOrderId)) {
                    response.mCurOrder.mOrderId = order.mOrderId;
                }
                addOrUpdateOrder(response.mCurOrder);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
            }
        });
    }

    /**
     * A volatile read without the lock; it can be non-null while getCurrentOrder returns null.
     */
    public NOrderInfo getLastOrder() {
        return this.lastOrder;
    }

    public boolean hasOrder(String str) {
        return getOrderById(str) != null;
    }

    public boolean hasOrders() {
        return !this.orderMap.isEmpty();
    }

    /**
     * An empty id does nothing. Listeners are notified either way; only when isAll is false is
     * this order's record cache delay also reset to 0. currentOrder is left as it is.
     */
    public void removeOrder(String str, boolean isAll) {
        if (!StringUtils.isEmpty(str)) {
            this.orderMap.remove(str);
            OrderManager.notifyOrderChanged(str);
            if (!isAll) {
                AudioRecordServingCacheManager.INSTANCE.initRecordCacheDelayDuration(str, 0L, false);
            }
        }
    }

    /**
     * Only the map is emptied: currentOrder and lastOrder stay, and no change is notified.
     */
    public void clearOrders() {
        this.orderMap.clear();
    }

    /**
     * Unlike addOrUpdateOrder, this overwrites without keeping local data and without touching
     * currentOrder.
     */
    public void putOrder(NOrderInfo nOrderInfo) {
        if (!isInvalidOrder(nOrderInfo)) {
            this.orderMap.put(nOrderInfo.mOrderId, nOrderInfo);
        }
    }

    /**
     * Changes the shared object in place, so a currentOrder that is the same object sees it too;
     * the order is then pushed to the audio record cache.
     */
    public void updateOrderStatus(String str, int i) {
        NOrderInfo orderById = getOrderById(str);
        if (!isInvalidOrder(orderById)) {
            orderById.mStatus = i;
            AudioRecordServingCacheManager.INSTANCE.updateRecordOrderCache(str, orderById);
        }
    }

    public void updateRecordInfo(String str, RecordInfo recordInfo) {
        NOrderInfo orderById = getOrderById(str);
        if (!isInvalidOrder(orderById)) {
            orderById.mRecordInfo = recordInfo;
            AudioRecordServingCacheManager.INSTANCE.updateRecordOrderCache(str, orderById);
        }
    }

    /** The number the driver calls for the order (its passenger phone). */
    public void updateOrderField(String str, String callPhone) {
        // Unlike status and record info, this change is not pushed to the audio record cache.
        NOrderInfo orderById = getOrderById(str);
        if (!isInvalidOrder(orderById)) {
            orderById.mPhone = callPhone;
        }
    }

    public void updateSerialOid(String str, String str2) {
        NOrderInfo orderById = getOrderById(str);
        if (!isInvalidOrder(orderById)) {
            orderById.serialOid = str2;
        }
    }

    /** An order's call button hides while the served order carries no passenger number to call. */
    public boolean shouldHidePhone(String str) {
        // An unknown id gives false, so the call button hides only for a cached order whose mPhone
        // is empty.
        NOrderInfo orderById = getOrderById(str);
        return !isInvalidOrder(orderById) && StringUtils.isEmpty(orderById.mPhone);
    }

    public boolean hasSerialOid(String str) {
        NOrderInfo orderById = getOrderById(str);
        return !isInvalidOrder(orderById) && !StringUtils.isEmpty(orderById.serialOid);
    }

    /**
     * Checks currentOrder, not the map; an empty str gives false even when serialOid is empty too.
     */
    public boolean isCurrentOrderSerial(String str) {
        NOrderInfo order = getCurrentOrder();
        return order != null && !StringUtils.isEmpty(str) && StringUtils.isEqual(order.serialOid, str);
    }

    public NOrderInfo getOrderById(String str) {
        // A null or empty id returns null before the map is touched, since ConcurrentHashMap
        // rejects null keys.
        return TextUtils.isEmpty(str) ? null : this.orderMap.get(str);
    }

    public String findAvailableOrderId() {
        // The first valid order in the cache that is still active; finished ones are passed over.
        for (NOrderInfo nOrderInfo : this.orderMap.values()) {
            // ConcurrentHashMap iteration order is unspecified, so with several active orders it
            // is not fixed which id is returned.
            if (!isInvalidOrder(nOrderInfo) && nOrderInfo.isActiveStatus()) {
                return nOrderInfo.mOrderId;
            }
        }
        return null;
    }

    private boolean isOrderValid(NOrderInfo nOrderInfo) {
        return !isInvalidOrder(nOrderInfo);
    }

    private boolean isInvalidOrder(NOrderInfo nOrderInfo) {
        // The one validity rule used across the class: null, or an empty id.
        return nOrderInfo == null || StringUtils.isEmpty(nOrderInfo.mOrderId);
    }

    public NOrderInfo getValidCurrentOrder() {
        // Reads the field without the lock; returns null when there is no current order or it is
        // not active.
        NOrderInfo nOrderInfo = this.currentOrder;
        return (nOrderInfo != null && nOrderInfo.isActiveStatus()) ? nOrderInfo : null;
    }

    /**
     * Writes into mLocalOrderData, which addOrUpdateOrder carries over, so the value lasts across
     * server refreshes of the same order.
     */
    public void setPlusData(String str, String str2) {
        NOrderInfo orderById = getOrderById(str);
        if (!isInvalidOrder(orderById)) {
            orderById.mLocalOrderData.mPlusData = str2;
        }
    }

    public String getPlusData(String str) {
        Logger.getInstance().log("获取计费plusData——开始");
        NOrderInfo orderById = getOrderById(str);
        // An unknown or empty id returns null after only the start message is logged.
        if (isInvalidOrder(orderById)) {
            return null;
        }
        Logger.getInstance().log("计费plusData：" + orderById.mLocalOrderData.mPlusData);
        return orderById.mLocalOrderData.mPlusData;
    }

    /**
     * An order found invalid (the server holds it illegal or past its trip) leaves the cache, as
     * one in status error does; a valid one stays.
     */
    public void setOrderValid(String str, boolean valid) {
        // Removes with isAll false, so the record cache delay is reset and the change is notified;
        // valid true does nothing.
        if (!valid && getOrderById(str) != null) {
            removeOrder(str, false);
        }
    }

    public void setLateControl(String str, OrderLateControl orderLateControl) {
        NOrderInfo orderById = getOrderById(str);
        if (!isInvalidOrder(orderById)) {
            orderById.lateControl = orderLateControl;
        }
    }

    public String getOrderDescription(String str) {
        NOrderInfo orderById = getOrderById(str);
        // Returns the cached order's travel id, or an empty string for an unknown or empty id.
        return orderById != null ? orderById.getTravelId() : "";
    }

    public boolean hasValidOrderForKey(String str) {
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        // Scans every value instead of looking up the key, because matching goes through
        // isSameOrderId.
        for (NOrderInfo nOrderInfo : this.orderMap.values()) {
            if (nOrderInfo != null && nOrderInfo.isSameOrderId(str) && nOrderInfo.isActiveStatus()) {
                return true;
            }
        }
        return false;
    }

    public String joinOrderIds(String str) {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isEmpty(str)) {
            return sb.toString();
        }
        for (NOrderInfo nOrderInfo : this.orderMap.values()) {
            // Example: two matches A1 and A2 give "A1,A2", in map iteration order; the trailing
            // comma is removed below, and no match gives "".
            if (nOrderInfo != null && nOrderInfo.isSameOrderId(str)) {
                sb.append(nOrderInfo.mOrderId);
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public ArrayList<NOrderInfo> getMatchingOrders(String str) {
        ArrayList<NOrderInfo> arrayList = new ArrayList<>();
        if (StringUtils.isEmpty(str)) {
            return arrayList;
        }
        for (NOrderInfo nOrderInfo : this.orderMap.values()) {
            // Same matching as hasValidOrderForKey but filtered by isInService; an empty str gives
            // an empty list, never null.
            if (nOrderInfo != null && nOrderInfo.isSameOrderId(str) && nOrderInfo.isInService()) {
                arrayList.add(nOrderInfo);
            }
        }
        return arrayList;
    }

    /**
     * The cached orders of a group (an order's group key): every status counts, so an order just
     * marked finished is still found until it leaves the cache.
     */
    public ArrayList<NOrderInfo> getOrdersByGroup(String groupKey) {
        ArrayList<NOrderInfo> arrayList = new ArrayList<>();
        if (StringUtils.isEmpty(groupKey)) {
            return arrayList;
        }
        for (NOrderInfo nOrderInfo : this.orderMap.values()) {
            if (!isInvalidOrder(nOrderInfo) && groupKey.equals(nOrderInfo.getOrderGroupKey())) {
                arrayList.add(nOrderInfo);
            }
        }
        return arrayList;
    }

    public int countMatchingOrders(String str) {
        return getMatchingOrders(str).size();
    }

    public NOrderInfo findOtherOrder(String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        for (NOrderInfo nOrderInfo : this.orderMap.values()) {
            // Returns the first valid order whose travel id differs from str, or null when every
            // order shares it; with several candidates the choice follows map iteration.
            if (!isInvalidOrder(nOrderInfo) && !str.equals(nOrderInfo.getTravelId())) {
                return nOrderInfo;
            }
        }
        return null;
    }

    public void clearGeneralInterceptData() {
        // The current order is cleared on its own because setCurrentOrder can hold an object that
        // is not in the map.
        NOrderInfo nOrderInfo = this.currentOrder;
        if (nOrderInfo != null) {
            nOrderInfo.generalInterceptData = null;
        }
        for (NOrderInfo nOrderInfo2 : this.orderMap.values()) {
            if (nOrderInfo2 != null) {
                nOrderInfo2.generalInterceptData = null;
            }
        }
    }
}
