/*
 * Coordinates broadcast orders from their arrival to their display or hand-off to serving, through
 * one eagerly built instance. onNewOrder reports each arrival to the dispatch server, runs the
 * local filter, stores the order in the cache and starts the puller. When a pull succeeds, the
 * puller listener resets the puller and moves to a background thread; processOrderToBeShown then
 * sends top-speed orders to the serving processor, and for other orders shows the notice layout
 * and schedules a delayed OrderShowTask that plays the order speech. Outcome callbacks from the
 * cache clear the held order and stop any running pull. The cache's order slot, the puller's
 * pulling state, serviceShowTask and firstShowPending are the state these paths share.
 */
package com.didi.sdk.business.core.broadorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.AppStateManager;
import com.didi.sdk.business.api.ToggleServiceProvider;
import com.didi.sdk.business.api.push.MessageServiceProxy;
import com.didi.sdk.business.api.serving.ServingLifecycle;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.core.assistantwindow.AssistantWindowManager;
import com.didi.sdk.business.core.broadorder.api.BroadOrderService;
import com.didi.sdk.business.core.broadorder.api.BroadOrderTypes;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.filter.BroadOrderFilter;
import com.didi.sdk.business.core.broadorder.filter.FlagFilter;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilterPolicy;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilterable;
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilteringPolicy;
import com.didi.sdk.business.core.broadorder.listener.BroadOrderCancelledListener;
import com.didi.sdk.business.core.broadorder.listener.BroadOrderReceivedListener;
import com.didi.sdk.business.core.broadorder.listener.BroadOrderStriveFailedListener;
import com.didi.sdk.business.core.broadorder.listener.BroadOrderStriveSucceedListener;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.OrderCache;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.TopSpeedInfo;
import com.didi.sdk.business.core.broadorder.track.BroadOrderPageTracker;
import com.didi.sdk.business.core.broadorder.track.BroadOrderStatistics;
import com.didi.sdk.business.core.home.api.DispatchBusinessServiceProvider;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorApi;
import com.didi.sdk.foundation.protobuf.DispatchMessageType;
import com.didi.sdk.foundation.protobuf.DriverBroadcastOrderExtraInfo;
import com.didi.sdk.foundation.protobuf.DriverFilterOrderReq;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.foundation.tools.ContextHolder;
import com.didi.sdk.foundation.tools.NotificationUtil;
import com.didi.sdk.foundation.tools.ScreenLockManager;
import com.didi.sdk.foundation.tools.ScreenWakeHelper;
import com.didi.sdk.tools.utils.AppForegroundUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.tools.utils.TimeUtil;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.foundation.service.ServiceLoader;

import java.math.BigInteger;
import java.util.ArrayList;

import okio.ByteString;

/**
 * The instance is built once, in the static initializer, so the first getInstance call also
 * registers the push handlers and cache listeners; nothing registers them a second time.
 */
public class BroadOrderManager {

    /**
     * Built eagerly: loading the class runs the constructor, which registers handlers with the
     * message proxy as a side effect.
     */
    private static final BroadOrderManager INSTANCE = new BroadOrderManager();

    private final BroadOrderPuller orderPuller;
    /**
     * One record store is shared: the cache gets it in the constructor, and getRecordStore and
     * getConfig both return this same instance.
     */
    private final BroadOrderRecordStore pullTimer;
    /**
     * Holds the order currently being handled (getOrder/setOrder/clearOrder) and, separately, a
     * cached order read by getCachedOrder; the puller and top-speed processor are both built
     * around it.
     */
    private final BroadOrderCache orderHolder;
    private final BroadOrderFilter orderFilter;
    private final TopSpeedOrderProcessor topSpeedProcessor;
    /**
     * The four push handlers below are registered with the message proxy once, in
     * registerPushHandlers.
     */
    private final BroadOrderReceivedListener pushHandler;
    private final BroadOrderCancelledListener receiptHandler;
    private final BroadOrderStriveFailedListener pushListener;
    private final BroadOrderStriveSucceedListener broadcastHandler;

    // 抢单服务首次展示
    private boolean firstShowPending = true;
    /**
     * The most recently scheduled show task; before a new one is scheduled the old one is removed
     * from the main thread, so at most one waits at a time.
     */
    private OrderShowTask serviceShowTask = null;
    /**
     * Volatile because the puller callback writes it and other threads may read it; it stays 0
     * until the first successful pull.
     */
    private volatile long lastPullTime;
    /**
     * Stored and returned only; nothing in this class calls it.
     */
    private volatile BroadOrderService.OrderListener orderListener;

    private static final String TAG = "BroadOrderManager -> ";

    /**
     * Construction order matters: the record store must exist before the cache that takes it, and
     * the cache before the puller and top-speed processor. orderPullerListener is a field
     * initializer, so it is already set when the puller is built.
     */
    private BroadOrderManager() {
        pullTimer = new BroadOrderRecordStore();
        orderFilter = new BroadOrderFilter();
        orderHolder = new BroadOrderCache(pullTimer);
        orderPuller = new BroadOrderPuller(orderHolder, orderPullerListener);
        topSpeedProcessor = new TopSpeedOrderProcessor(orderHolder);
        pushHandler = new BroadOrderReceivedListener();
        receiptHandler = new BroadOrderCancelledListener();
        pushListener = new BroadOrderStriveFailedListener();
        broadcastHandler = new BroadOrderStriveSucceedListener();
        // Registration runs last so any callback it triggers finds every field already assigned.
        registerPushHandlers();
        registerOrderListeners();
    }

    public BroadOrderManager.OrderShowTask getServiceShowTask() {
        return serviceShowTask;
    }

    private void registerOrderListeners() {
        getOrderHolder().addListener(new OrderCache.Listener() {

            @Override
            public void onStriveSucceed(BroadOrderStriveResult result) {
                Logger.getInstance().info(TAG, "onStriveSucceed received");
                BroadOrderStatistics.record(0, 1);
                // A successful strive ends the broadcast, so the system receiver is unregistered
                // before the order is looked at.
                BroadcastUtil.INSTANCE.unregisterFromSystem(BroadOrderTypes.ReceiverHolder.RECEIVER);
                // The order is read before clearOrder empties the slot; the checks below use this
                // captured reference.
                BroadOrder order = orderHolder.getOrder();
                orderHolder.clearOrder();
                // Only a result whose order id matches the held order goes further; a mismatch, or
                // no held order, still leaves the slot cleared.
                if (order != null && StringUtils.equals(order.getOid(), result.getOrderID())) {
                    // Non-pullable, top-speed or skip-show orders go to serving only when
                    // striveType is 1 or the order is top-speed, and then only if it is an auto
                    // broadcast order. A pullable, normal order goes to serving only while a pull
                    // is running. Example: a pullable, non-top-speed, shown order with a running
                    // pull takes the else branch. The same order with no pull running is just
                    // cleared.
                    if (!order.isPullable() || order.isTopSpeed() || order.isSkipShow()) {
                        if (result.striveType == 1
                                || order.isTopSpeed()) {
                            if (order.isAutoBroadOrder) {
                                topSpeedProcessor.processOrderToServing(order);
                            }
                        }
                    } else if (orderPuller.isPulling() ) {
                        // 拉单过程中-半指派默认成单流程，走兜底逻辑
                        Logger.getInstance().info(TAG, "拉单过程中-半指派默认成单流程，走兜底逻辑");
                        // The running pull is stopped before the screen is woken and the order
                        // handed to serving.
                        orderPuller.reset();
                        ScreenLockManager.getInstance().wakeScreen();
                        ScreenWakeHelper.wakeUp();
                        topSpeedProcessor.processOrderToServing(order);
                    }
                }
            }

            @Override
            public void onOrderCanceled(BroadOrderStriveResult result) {
                Logger.getInstance().info(TAG, "onOrderCanceledFromApi received");
                BroadOrderStatistics.record(1, 1);
                // The three cancel/strive outcome callbacks below share this pattern: clear the
                // held order, then reset the puller only if it is mid-pull.
                orderHolder.clearOrder();
                if (orderPuller.isPulling()) {
                    Logger.getInstance().info(TAG, "LiveResultOrderCanceledFromApi received && is pulling order-> reset puller");
                    orderPuller.reset();
                }
            }

            @Override
            public void onOrderCanceledFromPush(BroadOrderResultCancelled result) {
                Logger.getInstance().info(TAG, "onOrderCanceledFromPush received");
                BroadOrderStatistics.record(2, 1);
                orderHolder.clearOrder();
                if (orderPuller.isPulling()) {
                    Logger.getInstance().info(TAG, "LiveResultOrderCanceledFromPush received && is pulling order-> reset puller");
                    orderPuller.reset();
                }
            }

            @Override
            public void onOrderStrived(BroadOrderStriveResult result) {
                Logger.getInstance().info(TAG, "onOrderStrived received");
                BroadOrderStatistics.record(3, 1);
                orderHolder.clearOrder();
                if (orderPuller.isPulling()) {
                    Logger.getInstance().info(TAG, "LiveResultOrderStrived received && is pulling order-> reset puller");
                    orderPuller.reset();
                }
            }

            @Override
            public void onStriveFailed(BroadOrderStriveResult result) {
                Logger.getInstance().info(TAG, "onStrivedFailed received");
                BroadOrderStatistics.record(4, 1);
                orderHolder.clearOrder();
                if (orderPuller.isPulling()) {
                    Logger.getInstance().info(TAG, "LiveResultStrivedFailed received && is pulling order-> reset puller");
                    orderPuller.reset();
                }
            }

            @Override
            public void onRefuseSucceed(BroadOrderRefuseResponse response) {
                Logger.getInstance().info(TAG, "onRefuseSucceed received");
                BroadOrderStatistics.record(5, 1);
                // Unlike the cancel and strive outcomes, a refuse success only clears the order; a
                // running pull is left alone.
                orderHolder.clearOrder();

            }

            @Override
            public void onRefuseFailed(BroadOrderRefuseResponse response) {
                // A failed refuse keeps the held order; only the statistic is recorded.
                BroadOrderStatistics.record(6, 1);

            }
        });

        // Registered once here, alongside the cache listener, for foreground/background changes.
        AppStateManager.getInstance().addForegroundStateChangeListener(new BroadOrderRecovery());
    }

    private void registerPushHandlers() {
        MessageServiceProxy.getInstance().register(pushHandler);
        MessageServiceProxy.getInstance().register(receiptHandler);
        MessageServiceProxy.getInstance().register(pushListener);
        MessageServiceProxy.getInstance().register(broadcastHandler);
        // Obtained through the service loader, so the dispatch listener comes from whichever
        // provider is registered for that interface.
        ServiceLoader.load(DispatchBusinessServiceProvider.class).get().registerDispatchDMCListener();
    }

    public static BroadOrderManager getInstance() {
        return INSTANCE;
    }

    /**
     * true if order pending for deal with.
     *
     * @return true if the order exists
     */
    public boolean hasPendingOrder() {
        BroadOrder order = orderHolder.getOrder();
        return order != null;
    }

    /**
     * True only when an order is held, no pull is running, the order selector is not selecting,
     * and the held order is an auto broadcast order. With no held order the default canPull of
     * true does not matter: hasPendingOrder is false, so the result is false.
     */
    public boolean canPullOrder() {
        BroadOrder order = orderHolder.getOrder();
        boolean canPull = true;
        if (order != null) {
            canPull = order.isAutoBroadOrder;
        }
        return hasPendingOrder() && !orderPuller.isPulling() && !OrderSelectorApi.getInstance().isSelecting() && canPull;
    }

    public long getPullTimeout() {
        return pullTimer.getPullTimeout();
    }

    public BroadOrderRecordStore getRecordStore() {
        return pullTimer;
    }

    /**
     * A null activity allows showing. An activity implementing OrderFilterable decides for itself,
     * and this is checked before the annotation. Otherwise only an OrderFilterPolicy annotation
     * with the DISCARD value blocks; any other value, or no annotation, allows.
     */
    public boolean canShowOnActivity(final Activity activity) {
        boolean result = true;
        if (activity == null) {
            return true;
        }
        if (activity instanceof OrderFilterable) {
            return !((OrderFilterable) activity).shouldFilter();
        } else if (activity.getClass().isAnnotationPresent(OrderFilterPolicy.class)) {
            OrderFilterPolicy policy = activity.getClass().getAnnotation(OrderFilterPolicy.class);
            if (OrderFilteringPolicy.DISCARD == policy.value()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns null for a null info, an empty order id or an empty token, and otherwise returns
     * whatever the message proxy's sendBytes gives back. The request nests three levels: a
     * LastFilter inside a DriverFilterOrderReq, serialized as the payload of a BinaryMsg.
     */
    public BigInteger sendOrderFilter(BroadOrderTypes.BroadOrderInfo orderInfo, int filterType) {
        if (orderInfo == null || StringUtils.isEmpty(orderInfo.getOid())) {
            return null;
        }
        String orderId = orderInfo.getOid();
        // The token is refreshed before it is read so the request carries the current one; an
        // empty result still aborts the send.
        AppInfo.getInstance().refreshToken();
        String token = AppInfo.getInstance().getToken();
        if (StringUtils.isEmpty(orderId) || StringUtils.isEmpty(token)) {
            return null;
        }
        // 拼装 last filter
        DriverFilterOrderReq.LastFilter.Builder lastFilterBuilder = new DriverFilterOrderReq.LastFilter.Builder();
        lastFilterBuilder.order_id(orderId);
        lastFilterBuilder.filter_type(filterType);
        lastFilterBuilder.broadcast_type(orderInfo.getBroadcastType());
        lastFilterBuilder.history_num(orderInfo.getHistoryNum());
        // The current page is the top activity's local class name, or an empty string when no
        // activity is tracked.
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (topActivity != null) {
            lastFilterBuilder.current_page(topActivity.getLocalClassName());
        } else {
            lastFilterBuilder.current_page("");
        }
        Logger.getInstance().info("Order Filter type:" + filterType + ":" + orderId + ":" + lastFilterBuilder.current_page);

        // send_info
        byte[] sendInfoBytes = new DriverBroadcastOrderExtraInfo.Builder().build().toByteArray();
        lastFilterBuilder.send_info(ByteString.of(sendInfoBytes, 0, sendInfoBytes.length));

        // 拼装请求参数
        DriverFilterOrderReq.Builder reqBuilder = new DriverFilterOrderReq.Builder();
        reqBuilder.phone("");
        reqBuilder.token(token);
        reqBuilder.push_token(orderInfo.getPushToken());
        reqBuilder.lastFilter(lastFilterBuilder.build());

        DriverFilterOrderReq req = reqBuilder.build();
        BinaryMsg.Builder builder = new BinaryMsg.Builder();
        byte[] bytes = req.toByteArray();
        // The payload is the serialized filter request, and the type marks it as a driver filter
        // order request so the receiver knows how to decode it.
        builder.payload(ByteString.of(bytes, 0, bytes.length));
        builder.type(DispatchMessageType.kDispatchMessageTypeDriverFilterOrderReq.getValue());
        BinaryMsg binaryMsg = builder.build();
        byte[] bin = binaryMsg.toByteArray();
        if (bin != null) {
            // Sent under the no-response request message type, so only the proxy's return value
            // comes back here.
            int messageTypeId = MsgType.kMsgTypeDispatchSvrNoRspReq.getValue();
            return MessageServiceProxy.getInstance().sendBytes(messageTypeId, bin);
        }
        return null;
    }

    /** The broadcast records: broadcast successes and PK failures, the silent time. */
    public BroadOrderRecordStore getConfig() {
        return pullTimer;
    }

    /** Pulls are on unless the flag filter turned them off. */
    public boolean isPullEnabled() {
        return FlagFilter.sFlag;
    }

    /** An order is broadcast: being pulled, or its card is shown. */
    public boolean isBroadingOrder() {
        // True while a pull is in progress or the notice card is on screen; after a successful
        // pull the puller is reset, so only the card keeps this true.
        return orderPuller.isPulling() || BroadOrderNoticeLayout.isShowing();
    }

    /** When the last order was pulled for its card (ms), 0 before any. */
    public long getLastPullTime() {
        return lastPullTime;
    }

    /** Reports the order's new status (a filter type) to the dispatch server, as its filter report. */
    public void updateOrderStatus(BroadOrderApi.Order order, int filterType) {
        // Only BroadOrderInfo instances are reported; any other Order implementation is skipped,
        // and the send result is dropped.
        if (order instanceof BroadOrderTypes.BroadOrderInfo) {
            sendOrderFilter((BroadOrderTypes.BroadOrderInfo) order, filterType);
        }
    }

    /** The pulled order's speech still waiting to play, which a cleared order takes off. */
    public Runnable getPullRunnable() {
        return serviceShowTask;
    }

    /** Pulls the order again (an order the cache kept), as a new pushed order is pulled. */
    public void pullOrder(BroadOrder order) {
        // Unlike onNewOrder, this neither reports the order to the server nor runs the local
        // filter; a null order is ignored. setOrder comes first so the cache holds the order the
        // puller starts on.
        if (order != null) {
            orderHolder.setOrder(order);
            orderPuller.start(order);
        }
    }

    public void setOrderListener(BroadOrderService.OrderListener listener) {
        orderListener = listener;
    }

    public BroadOrderService.OrderListener getOrderListener() {
        return orderListener;
    }

    public BroadOrderCache getOrderHolder() {
        return orderHolder;
    }

    /**
     * Callbacks from the puller: a success leads to display, while cancel and strive results both
     * record a pull failure and drop the order.
     */
    private BroadOrderPuller.Listener orderPullerListener = new BroadOrderPuller.Listener() {

        @Override
        public void onOrderPulled(BroadOrderPuller puller, final BroadOrder order) {
            // On success the record store's order is cleared and the pull time stamped before
            // anything else, so getLastPullTime already reflects this pull when display runs.
            pullTimer.clearOrder();
            lastPullTime = TimeUtil.currentTimeMillis();

            Logger.getInstance().info(TAG + "BroadOrderPuller -> onSucceed: " + order.mOid);
            BroadOrderPageTracker.trackPageShow(AssistantWindowManager.getInstance().isShown(), AppForegroundUtil.INSTANCE.getCurrentPageName(ContextHolder.getContext()));
            // The puller is reset before display is posted, so isPulling is already false while
            // the order is shown.
            orderPuller.reset();
            // Display work runs off the calling thread; processOrderToBeShown then posts its
            // speech task back to the main thread.
            Schedulers.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    postSucceed(order);
                }
            });
        }

        private void postSucceed(BroadOrder order) {
            notifyOrderPullSucceed(order);
        }

        @Override
        public void onCancel() {
            // A cancelled pull counts as a pull failure in the record store; the puller is reset
            // and the held order dropped.
            pullTimer.recordPullFailure();
            orderPuller.reset();
            orderHolder.clearOrder();
        }

        @Override
        public void onStriveResult(BroadOrderPuller puller, BroadOrderStriveResult result) {
            Logger.getInstance().info(TAG + "BroadOrderPuller -> onFinish: ");
            // The cache is told the strive finished before clearOrder runs; after that it counts
            // as a pull failure, and the puller is reset and the order dropped.
            orderHolder.postStriveFinished();
            pullTimer.recordPullFailure();
            orderPuller.reset();
            orderHolder.clearOrder();
        }
    };

    private void notifyOrderPullSucceed(BroadOrder order) {
        Logger.getInstance().info(TAG, "notifyOrderPullSucceed oid = " + (order != null ? order.getOid() : null));
        processOrderToBeShown(order);
    }

    /**
     * Top-speed orders go straight to serving, with no screen wake, notice card or speech. Other
     * orders wake the screen, replace any pending show task, show the card at once and play speech
     * after the record store's show delay. Example: if a second order is shown within the delay of
     * the first, the first task is removed and only the second one speaks.
     */
    void processOrderToBeShown(BroadOrder order) {
        if (order == null) {
            Logger.getInstance().info(TAG, "processBroadOrderToBeShown canceled. order is null");
            return;
        }
        if (order.isTopSpeed()) {
            Logger.getInstance().info(TAG, "processOrderToBeShown -> TopSpeedProcessor.processOrderToServing");
            topSpeedProcessor.processOrderToServing(order);
        } else {
            ScreenLockManager.getInstance().wakeScreen();
            ScreenWakeHelper.wakeUp();
            Logger.getInstance().info(TAG, "processOrderToBeShown -> FlavorBroadOrderManager.processBroadOrderToBeShown");
            if (serviceShowTask != null) {
                Schedulers.removeOnMainThread(serviceShowTask);
            }
            serviceShowTask = new OrderShowTask(order);
            Schedulers.postOnMainThreadDelayed(serviceShowTask, pullTimer.getShowDelay());
            BroadOrderNoticeLayout.show(order);
        }
    }

    /**
     * Delegates to the top-speed processor, which reads the info from the given intent.
     */
    public TopSpeedInfo getTopSpeedInfo(Intent intent) {
        return topSpeedProcessor.getTopSpeedInfo(intent);
    }

    /**
     * Each call adds another lifecycle listener, but all of them share the one-shot
     * firstShowPending flag. The first lifecycle event of any kind clears the flag; later events
     * only forward to the callback. Example: if hidden or failed comes first, the cached order is
     * pulled and a later shown does not clear the held order. If shown comes first, the held order
     * is cleared and a later hidden pulls nothing.
     */
    public void listenServingPage(final BroadOrderService.Callback callbackParam) {
        ServingManager.getInstance().getLifecycle().addListener(
                new ServingLifecycle.Listener() {
                    @Override
                    public void onServingShown(String orderId) {
                        if (callbackParam != null) {
                            callbackParam.onSuccess();
                        }
                        // 拉起抢单服务页面-只第一次做处理
                        if (firstShowPending) {
                            firstShowPending = false;
                            orderHolder.clearOrder();
                        }
                    }

                    @Override
                    public void onServingHidden() {
                        if (callbackParam != null) {
                            callbackParam.onCancel();
                        }
                        pullPendingOrder();
                    }

                    @Override
                    public void onServingFailed() {
                        if (callbackParam != null) {
                            callbackParam.onFailure();
                        }
                        pullPendingOrder();
                    }

                    private void pullPendingOrder() {
                        if (!firstShowPending) {
                            return;
                        }
                        firstShowPending = false;
                        // This reads the cache's separate cached slot, not the current order;
                        // nothing is started when that slot is empty.
                        BroadOrder pingdingOrder = orderHolder.getCachedOrder();
                        if (pingdingOrder != null) {
                            orderHolder.setOrder(pingdingOrder);
                            orderPuller.start(pingdingOrder);
                        }
                    }
                }
        );
    }

    /**
     * 新订单到达时调用
     *
     * @param order 订单内容
     */
    public void onNewOrder(BroadOrder order) {
        // The NewOrder filter report is sent before local filtering, so the server hears about
        // every arrival, including orders the filter drops. onFilter returning true drops the
        // order; otherwise it is recorded, held and pulled.
        sendOrderFilter(order, DriverOrderFilterType.DriverOrderFilterType_NewOrder.getValue());
        if (!orderFilter.onFilter(order)) {
            BroadOrderStatistics.record(order.getOid(), order.getPushToken());
            orderHolder.setOrder(order);
            orderPuller.start(order);
        }
    }

    /**
     * play guiding tts and show notification.
     * @param order broadorder
     * @param ttsResId fix tts resource id
     */
    public int playGuideTtsAndShowNotification(final BroadOrder order, int ttsResId) {
        // Guide prompts depend on a config toggle; its tts and notification params count as on
        // only when they equal exactly 1. They act only while the app is in the background. A
        // disabled toggle, both params off, the app in the foreground, or any exception falls back
        // to plain order speech through playOrderTts.
        ToggleServiceProvider.Toggle toggle = ConfigCenter.getInstance().getToggle("hhdriver_broadorder_guide_tips");
        if ((toggle != null) && toggle.isEnabled()) {
            int typeTts = 0;
            int typeNotification = 0;
            ApolloParams params = toggle.getParams();
            if (params != null) {
                typeTts = params.getInt("tts", 0) == 1 ? 1 : 0;
                typeNotification = params.getInt("notification", 0) == 1 ? 1 : 0;
            }
            if ((typeTts != 0) || (typeNotification != 0)) {
                try {
                    Context context = ContextHolder.getContext();
                    if (!AppForegroundUtil.INSTANCE.isForeground(context)) {
                        AccessKeyProvider provider = AccessKeyProvider.getInstance();
                        String appName = provider.getAppName();
                        String packageName = provider.getPackageName();
                        if (typeNotification != 0) {
                            Logger.getInstance().info(TAG, "playGuideTtsAndShowNotification -> show notification");
                            // The notification text is a string resource formatted with the app
                            // name.
                            String message = context.getString(R.string.hh_broadorder__guide_notification, appName);
                            // The action and category are both built from the app's package name;
                            // the flags let the intent start or reset a task from outside an
                            // activity.
                            Intent intent =
                                    new Intent(packageName + ".intent.action.notify")
                                            .addCategory(packageName + ".intent.category.notify")
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            // The notification id is the current time cast to int, so only the low
                            // 32 bits are kept and separate calls normally get separate ids.
                            NotificationUtil.showNotification((int) System.currentTimeMillis(),
                                    NotificationUtil.build(new NotificationUtil.Params(message, true, 0, 1, intent)));
                        }
                        // The guide speech takes the place of plain order speech: optional prefix
                        // resource, then guide text, then order text, and its play result is
                        // returned.
                        if (typeTts != 0) {
                            Logger.getInstance().info(TAG, "playGuideTtsAndShowNotification -> play tts");
                            ArrayList<Object> ttsTable = new ArrayList<Object>();
                            if (ttsResId != 0) {
                                ttsTable.add(ttsResId);
                            }
                            String tts = context.getString(R.string.hh_broadorder_guide_tts, appName);
                            ttsTable.add(tts);
                            if (order != null) {
                                // The order text is mPlayTxt alone when mExtraInfo is empty,
                                // otherwise the two joined by one space. Example: "A" and "B" give
                                // "A B".
                                tts = StringUtils.isEmpty(order.mExtraInfo) ? order.mPlayTxt
                                        : order.mPlayTxt + ' ' + order.mExtraInfo;
                                ttsTable.add(tts);
                            }
                            return ColorResolver.getInstance().play(ttsTable, AudioManager.STREAM_MUSIC);
                        }
                        // Background with notification only: once the notification is posted,
                        // plain order speech still plays.
                        return playOrderTts(order, ttsResId);
                    } else {
                        Logger.getInstance().info(TAG, "cancel playGuideTtsAndShowNotification.(run on foreground)");
                        return playOrderTts(order, ttsResId);
                    }
                } catch (final Exception e) {
                    Logger.getInstance().error(TAG, "Failed to playGuideTtsAndShowNotification", e);
                    return playOrderTts(order, ttsResId);
                }
            } else {
                Logger.getInstance().info(TAG, "cancel playGuideTtsAndShowNotification.(apollo params disallow)");
                return playOrderTts(order, ttsResId);
            }
        } else {
            Logger.getInstance().info(TAG, "cancel playGuideTtsAndShowNotification.(apollo disallow)");
            return playOrderTts(order, ttsResId);
        }
    }

    /**
     * A prefixId of 0 adds no prefix entry, and a null order adds no text, so with both the list
     * passed to play is empty. The play result is returned as is.
     */
    public int playOrderTts(BroadOrder order, int prefixId) {
        ArrayList<Object> tableList = new ArrayList<Object>();
        if (prefixId != 0) {
            tableList.add(prefixId);
        }
        if (order != null) {
            String tts = StringUtils.isEmpty(order.mExtraInfo) ? order.mPlayTxt
                    : order.mPlayTxt + ' ' + order.mExtraInfo;
            tableList.add(tts);
        }
        return ColorResolver.getInstance().play(tableList, AudioManager.STREAM_MUSIC);
    }

    /**
     * Inner class, so it reaches orderHolder through the enclosing instance; processOrderToBeShown
     * posts it on the main thread after the show delay.
     */
    class OrderShowTask implements Runnable {
        private BroadOrder order;

        public OrderShowTask(BroadOrder order) {
            this.order = order;
        }

        @Override
        public void run() {
            // A skip-show order passes null, so only guide speech or the prefix can play, and the
            // play result is handed to the cache's onPlayed.
            orderHolder.onPlayed(playGuideTtsAndShowNotification(order.isSkipShow() ? null : order, 0));
        }
    }

}
