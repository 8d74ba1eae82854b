/*
 * Holds the one broadcast order being handled and passes strive, cancel, refuse and play events to
 * registered listeners. Every result-posting method first checks that the result's order id
 * matches the held order, so results for a replaced or cleared order are dropped. setOrder clears
 * the previous order before storing the new one, while refreshOrder only swaps in a newer copy of
 * the same order. Auto-broadcast orders are also saved as JSON in a per-uid preference store
 * through Schedulers.executeSequencely, and getCachedOrder restores them unless expired. A
 * location-report hook posts a cancel for an expired held order, and a login hook reopens the
 * store for the new uid.
 */
package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.OrderStriveManager;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.OrderCache;
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.locationreport.api.LocationReporter;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didi.sdk.tools.utils.Schedulers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广播订单缓存
 */
public class BroadOrderCache implements OrderCache {

    /**
     * Prefix put on every log line this cache writes.
     */
    private static final String LOG_TAG = "BroadOrderCache -> ";
    /**
     * orderIndex value meaning no index has been set yet.
     */
    private static final int UNSET_INDEX = -1;

    /**
     * The store name carries the uid read at construction, so each account has its own saved
     * order; loginListener replaces it after a driver login.
     */
    private PreferenceFactory.Store orderStore = PreferenceFactory.getInstance().getPreferences("hh_broadorder_broadOrderCache" + AppInfo.getInstance().getUid());
    /**
     * Set by setOrderIndex, which cancels the pending pull first.
     */
    private int orderIndex = UNSET_INDEX;   // 订单索引

    // runtime var
    private final Set<OrderCache.Listener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<OrderCache.Listener, Boolean>());
    /**
     * Volatile so methods that read it without the lock still see the latest value; they copy it
     * to a local first so a concurrent clear cannot null it between the check and the use.
     */
    private volatile BroadOrder currentOrder = null;

    private BroadOrderCallback callback;
    /**
     * Volatile because onPlayed writes it and getLastPlayId reads it without a lock.
     */
    private volatile int lastPlayId;

    /**
     * Registers both hooks on global singletons, so from here on location reports and login
     * changes reach this cache.
     */
    public BroadOrderCache(BroadOrderCallback callback) {
        this.callback = callback;

        // 司机位置上报结果回调
        LocationReporter.getInstance().addListener(reportListener);
        AppInfo.getInstance().addLoginStateListener(loginListener);
    }

    /**
     * 添加订单状态监听器。
     */
    public void addListener(OrderCache.Listener listener) {
        // The set is backed by a ConcurrentHashMap, so adding during a notification is allowed and
        // adding the same listener twice keeps one entry.
        listeners.add(listener);
    }

    /**
     * 移除订单状态监听器。
     */
    public void removeListener(OrderCache.Listener listener) {
        listeners.remove(listener);
    }

    /**
     * @return 当前订单缓存中的订单。
     */
    public synchronized BroadOrder getOrder() {
        return currentOrder;
    }

    /**
     * 设置当前的订单。
     */
    public synchronized void setOrder(BroadOrder order) {
        // The order must not be null, because its mOid is read here before anything else.
        log(LOG_TAG + "setOrderV2 " + order.mOid);

        // clearOrder stops the old order's timeout tracking, deletes its stored copy and cancels
        // the pending pull; Java locks are reentrant, so calling this synchronized method from
        // here is allowed.
        clearOrder();   // 在更换当前订单之前，先清理以前的订单
        currentOrder = order;
        // Only auto-broadcast orders are actually written; see saveOrder.
        saveOrder(order);   // 缓存下来

        BroadOrderTechOmegaUtil.startTrackOrderCacheTimeout(order.mOid);
    }

    /**
     * 订单缓存中是否不存在订单。
     */
    public boolean hasNoOrder() {
        // getOrder is synchronized, so this waits for any setOrder or clearOrder in progress.
        return getOrder() == null;
    }

    /**
     * 在不确定订单是否还需要继续订单缓存中的时候可以用这个方法更新稍后可能用的到订单（更新上次存储的订单）。
     */
    synchronized boolean refreshOrder(BroadOrder newOrder) {
        boolean result = false;

        // 注意！需要校验订单号才能替换订单
        BroadOrder savedOrder = currentOrder;
        // Replacement needs a held order with the same id: with "A" held, a new "B" returns false
        // and "A" stays; newOrder must not be null.
        if (savedOrder != null && savedOrder.mOid.equals(newOrder.mOid)) {
            log(LOG_TAG + "refreshOrderV2 " + newOrder.mOid);
            // 推单、抢单标识位需要承接下来
            newOrder.mPullType = savedOrder.mPullType;
            newOrder.receiveTime = savedOrder.receiveTime;
            newOrder.mIsSerial = savedOrder.mIsSerial;
            newOrder.isRecoveryFromCache = savedOrder.isRecoveryFromCache;
            newOrder.isAutoBroadOrder = savedOrder.isAutoBroadOrder;

            currentOrder = newOrder;
            // Saving again keeps the stored copy in step with the refreshed order when it is
            // auto-broadcast.
            saveOrder(newOrder);
            result = true;
        }
        return result;
    }

    /** Whether the strive of the held order is over: no order is held any more. */
    @Override
    public boolean isStriveDone() {
        return hasNoOrder();
    }

    /** Takes the pulled order in place of the held one when it is the same order. */
    @Override
    public boolean acceptOrder(BroadOrder order) {
        // A null order gives false; otherwise the result is refreshOrder's, true only for the same
        // order id.
        return order != null && refreshOrder(order);
    }

    /** Tells the listeners that the strive of the held order ended without a result for it. */
    public void postStriveFinished() {
        BroadOrder order = currentOrder;
        if (order == null) {
            return;
        }
        // Each notification loop walks a snapshot copy, so a listener may remove itself inside its
        // callback.
        for (OrderCache.Listener listener : new ArrayList<>(listeners)) {
            listener.onStriveFinished(order.mOid);
        }
    }

    /** The held order was spoken (its play id): the listeners hear that it changed. */
    public void onPlayed(int playId) {
        // Stored before notifying, so a listener calling getLastPlayId inside onOrderChanged gets
        // the new id.
        lastPlayId = playId;
        notifyOrderChanged();
    }

    public int getLastPlayId() {
        return lastPlayId;
    }

    void setOrderIndex(int n) {
        // The pending pull is cancelled before the index changes.
        clearCachedStrive();
        orderIndex = n;
    }

    final private IReportListener reportListener = new IReportListener() {
        @Override
        public void onReport() {
            BroadOrder order = getOrder();
            // Each location report also checks expiry: an expired held order is handled like a
            // cancel from the API.
            if (order != null && order.isExpired()) {
                Logger.getInstance().info(LOG_TAG, "Location Report check broadOrder is expired, post canceled");
                postOrderCanceledFromApi(new BroadOrderStriveResult(order.getOid()));
            }
        }
    };

    final private BusinessApi.LoginStateChangedListener loginListener = new BusinessApi.LoginStateChangedListener() {
        @Override
        public void onLoginStateChanged(boolean isDriverLogin) {
            if (isDriverLogin) {
                // Only a login reopens the store; on logout the previous store stays in use.
                orderStore = PreferenceFactory.getInstance().getPreferences("hh_broadorder_broadOrderCache" + AppInfo.getInstance().getUid()); // 账号切换后重新获取存储
            }
        }
    };

    public void notifyOrderChanged() {
        BroadOrder order = currentOrder;
        if (order == null) {
            return;
        }
        for (OrderCache.Listener listener : new ArrayList<>(listeners)) {
            listener.onOrderChanged(order.mOid);
        }
    }

    public void postStriveSucceed(BroadOrderStriveResult result) {
        // If no order is held or the id differs, nothing is recorded or notified.
        if (!isSameOrder(result.getOrderID())) {
            return;
        }
        log(LOG_TAG + "postResultStriveSucceedV2");

        // Order of recording: the callback, then the global strive manager, then the listeners.
        callback.recordStriveSucceed();

        OrderStriveManager.getInstance().recordStriveSucceed(result.getOrderID());

        for (OrderCache.Listener listener : new ArrayList<>(listeners)) {
            listener.onStriveSucceed(result);
        }
    }

    public void postOrderCanceledFromApi(BroadOrderStriveResult result) {
        if (!isSameOrder(result.getOrderID())) {
            return;
        }
        log(LOG_TAG + "postResultOrderCanceledFromApiV2");

        // Here listeners hear the cancel before the status update, while the push, strived and
        // failed paths update the status first.
        for (OrderCache.Listener listener : new ArrayList<>(listeners)) {
            listener.onOrderCanceled(result);
        }

        BroadOrder broadOrder = getOrder();
        // The held order must also be a BroadOrderApi.Order, or the cast throws.
        if (broadOrder != null) {
            // 更新订单状态
            BroadOrderManager.getInstance().updateOrderStatus((BroadOrderApi.Order) broadOrder,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }
    }

    public void postOrderCanceledFromPush(BroadOrderResultCancelled result) {
        if (!isSameOrder(result.mOrderId)) {
            return;
        }
        log(LOG_TAG + "postResultOrderCanceledFromPushV2");

        BroadOrder broadOrder = getOrder();
        if (broadOrder != null) {
            // 更新订单状态
            BroadOrderManager.getInstance().updateOrderStatus((BroadOrderApi.Order) broadOrder,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }

        for (OrderCache.Listener listener : new ArrayList<>(listeners)) {
            listener.onOrderCanceledFromPush(result);
        }
    }

    public void postOrderStrived(BroadOrderStriveResult result) {
        if (!isSameOrder(result.getOrderID())) {
            return;
        }
        log(LOG_TAG + "postResultOrderStrivedV2");

        BroadOrder broadOrder = getOrder();
        if (broadOrder != null) {
            // 更新运力池已被其他司机抢走 的订单状态
            BroadOrderManager.getInstance().updateOrderStatus((BroadOrderApi.Order) broadOrder,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }

        for (OrderCache.Listener listener : new ArrayList<>(listeners)) {
            listener.onOrderStrived(result);
        }
    }

    public void postStriveFailed(BroadOrderStriveResult result) {
        if (!isSameOrder(result.getOrderID())) {
            return;
        }
        log(LOG_TAG + "postResultStrivedFailedV2");

        BroadOrder broadOrder = getOrder();
        // Strive failure is recorded with the same AssignOtherStrived value as the cancel and
        // strived paths.
        if (broadOrder != null) {
            // 更新抢单失败 的订单状态
            BroadOrderManager.getInstance().updateOrderStatus((BroadOrderApi.Order) broadOrder,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }

        for (OrderCache.Listener listener : new ArrayList<>(listeners)) {
            listener.onStriveFailed(result);
        }
    }

    public void postRefuseSucceed(BroadOrderRefuseResponse result) {
        if (!isSameOrder(result.oid)) {
            return;
        }
        log(LOG_TAG + "postResultRefuseSucceedV2");

        for (OrderCache.Listener listener : new ArrayList<>(listeners)) {
            listener.onRefuseSucceed(result);
        }
    }

    public void postRefuseFailed(BroadOrderRefuseResponse result) {
        if (!isSameOrder(result.oid)) {
            return;
        }
        log(LOG_TAG + "postResultRefuseFailedV2");

        for (OrderCache.Listener listener : new ArrayList<>(listeners)) {
            listener.onRefuseFailed(result);
        }
    }

    /**
     * Same check as isSameOrder, with its result also logged.
     */
    private boolean isPostAllowed(String orderId) {
        boolean result = isSameOrder(orderId);
        log(LOG_TAG + "postResultEnable " + result);
        return result;
    }

    /**
     * 请求时，返回的订单和缓存订单是否相同。
     */
    private boolean isSameOrder(String orderId) {
        BroadOrder cachedOrder = getOrder();
        if (cachedOrder == null) {
            log(LOG_TAG + "isTheSameOrder. false (illegal order cache)");
            return false;
        }
        if (!cachedOrder.mOid.equals(orderId)) {
            log(LOG_TAG + "isTheSameOrder. false (oid mismatch)");
            return false;
        }
        log(LOG_TAG + "isTheSameOrder true");
        return true;
    }

    /**
     * 清理订单缓存。
     */
    public synchronized void clearOrder() {
        log(LOG_TAG + "clearV2 ");
        // With no order held, tracking is stopped with a null id.
        BroadOrder oldOrder = getOrder();

        BroadOrderTechOmegaUtil.stopTrackOrderCacheTimeout(oldOrder == null ? null : oldOrder.mOid);

        currentOrder = null;        // 缓存清理

        // The stored copy is removed even if the cleared order was never saved (not
        // auto-broadcast).
        removeCachedOrder();
        clearCachedStrive();
    }

    public void clearCachedStrive() {
        // Cancelling is skipped when the manager has no pull runnable.
        if (BroadOrderManager.getInstance().getPullRunnable() != null) {
            Schedulers.cancelSequencelyRunnable(BroadOrderManager.getInstance().getPullRunnable());
        }
    }

    private static void log(String msg) {
        Logger.getInstance().info(msg);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 订单数据持久化
    ///////////////////////////////////////////////////////////////////////////

    private static final String KEY_ORDER = "order";

    private void saveOrder(final BroadOrder order) {
        // A non-auto order lives only in memory, so getCachedOrder cannot restore it.
        if (!order.isAutoBroadOrder) {
            log(LOG_TAG + "needn't re broad order");
            return;
        }
        Schedulers.executeSequencely(new Runnable() {
            @Override
            public void run() {
                // Serialized when the runnable runs, so it captures the order's fields at that
                // moment, not at the call.
                String orderJson = new Gson().toJson(order);
                orderStore.put(KEY_ORDER, orderJson);
            }
        });
    }

    private void removeCachedOrder() {
        Schedulers.executeSequencely(new Runnable() {
            @Override
            public void run() {
                orderStore.remove(KEY_ORDER);
            }
        });
    }

    /**
     * Reads storage on every call; it does not return the in-memory currentOrder.
     */
    public BroadOrder getCachedOrder() {
        return loadOrderFromLocal();
    }

    /**
     * 恢复订单。
     */
    private BroadOrder loadOrderFromLocal() {
        BroadOrder order = null;
        if (orderStore.contains(KEY_ORDER)) {
            try {
                // Read or parse errors are logged and leave order null; if fromJson returns null,
                // the flag assignment throws and is caught the same way.
                String orderJson = orderStore.get(KEY_ORDER, null);
                order = new Gson().fromJson(orderJson, BroadOrder.class);
                // Marks the restored order so callers can tell it came from storage.
                order.isRecoveryFromCache = true;
            } catch (Exception e) {
                log(LOG_TAG + "loadOrderFromLocal exception: " + e.getLocalizedMessage());
            }
        }
        if (order == null) {
            return null;
        } else {
            // An expired saved order is deleted and null is returned, so it is never restored.
            if (order.isExpired()) {
                log(LOG_TAG + "loadOrderFromLocal cancel -> expired");
                removeCachedOrder();
                return null;
            } else {
                log(LOG_TAG + "loadOrderFromLocal -> cached");
                return order;
            }
        }
    }
}
