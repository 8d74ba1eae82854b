/*
 * Watches three delays around order broadcasting and reports to two events when one runs too long:
 * cache cleanup (type 1), showing the broadcast-order page (type 2) and showing the in-trip
 * serving page (type 3). Each start call stores the order id, and for the page checks whether the
 * app was in the background and whether the assistant window was shown. It then posts a shared
 * Runnable on the main thread, and a stop call cancels that Runnable. Timeouts come from a remote
 * toggle, read once in init and re-read on every toggle change. Only the serving-page check
 * registers lifecycle callbacks, so that creating a serving activity ends it.
 */
package com.didi.sdk.business.core.broadorder.track

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.didi.sdk.business.api.ActivityChecker
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.ToggleServiceProvider
import com.didi.sdk.business.api.serving.ServingPageChecker
import com.didi.sdk.business.core.assistantwindow.AssistantWindowManager
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.SystemUtils
import com.didichuxing.apollo.sdk.IToggle
import kotlin.jvm.JvmStatic

/**
 * 播单技术埋点：播单缓存清理超时监测、播单页拉起异常监测、行程中页拉起异常监测，超时则上报tech_broadorder_err。
 */
class BroadOrderTechOmegaUtil {
    /**
     * The companion implements both listener interfaces so that it can pass itself to ConfigCenter
     * and to registerActivityLifecycleCallbacks, and all monitoring state is shared by every
     * caller.
     */
    companion object : Application.ActivityLifecycleCallbacks, ToggleServiceProvider.OnToggleChangedListener {
        private const val TAG = "HhBroadOrderTechOmegaUtil -> "
        /**
         * Both cache Runnables read this field when they fire, not when they are posted, so a
         * later start call changes which order a pending task reports; if it is null or empty the
         * report is skipped.
         */
        private var trackingOrderCacheOid //开始播单清理检测时的订单号
                : String? = null
        private var trackingOrderServingPageOid //开始行程中页拉起检测时的订单号
                : String? = null
        private var trackingBroadOrderPageOid //开始播单页拉起检测时的订单号
                : String? = null
        /**
         * Set in refreshBroadOrderErrTrackConfig from a value in seconds times 1000, so a
         * configured value of 5 gives 5000 ms; 0 disables this check.
         */
        private var orderCacheTimeout: Long = 0 //播单缓存清理超时时间毫秒

        private var orderServingPageShowTimeout: Long = 0 //行程中页拉起超时时间毫秒

        private var broadOrderPageShowTimeout: Long = 0 //播单页拉起超时时间毫秒

        /**
         * Forced to 0 by the refresh when it equals orderCacheTimeout, so both cache tasks are
         * never posted with the same delay.
         */
        private var orderCacheTimeoutV2: Long = 0 //播单缓存清理超时时间V2毫秒

        /**
         * Captured when monitoring starts, so the report describes the app state at that moment
         * rather than when the timer fires.
         */
        private var trackingOrderServingPageAppOnBackground //监测行程中页拉起异常开始时是否在后台
                = false
        private var trackingBroadOrderPageAppOnBackground //监测播单页拉起异常开始时是否在后台
                = false
        /**
         * Each Runnable is a single shared instance, so cancelOnMainThread can remove it by
         * reference; its arguments are read from the fields at run time, so they reflect the
         * latest start call and config.
         */
        private val trackOrderCacheTaskV2 = Runnable { //播单缓存清理
            doTrackOrderCacheTimeout(trackingOrderCacheOid, orderCacheTimeoutV2)
        }
        private val trackOrderCacheTask = Runnable {
            doTrackOrderCacheTimeout(trackingOrderCacheOid, orderCacheTimeout)
        }
        private val trackBroadOrderPageShowTask = Runnable {
            doTrackBroadOrderPageShowTimeout(trackingBroadOrderPageOid, broadOrderPageShowTimeout)
        }
        private val trackOrderServingPageShowTask = Runnable {
            doTrackOrderServingPageShowTimeout(trackingOrderServingPageOid, orderServingPageShowTimeout)
        }
        private var trackingOrderServingPageAssistWindowShowing //监测行程中页拉起异常开始时是否来单气泡显示
                = false
        private var trackingBroadOrderPageAssistWindowShowing //监测播单页拉起异常开始时是否来单气泡显示
                = false

        /**
         * Runs on first use of the companion, so the timeouts are loaded before any start method
         * checks them; passing this also registers for later toggle changes.
         */
        init {
            // 刷新播单错误上报配置
            val toggle = ConfigCenter.getInstance().getToggle("kfdriver_mixing_err_report", false, this)
            refreshBroadOrderErrTrackConfig(toggle as IToggle)
        }

        /**
         * 行程中页拉起异常监测：1、开始定时检测；2、检测倒计时结束前进入行程中页，停止监测；3、超时未进入行程中页，则上报tech_broadorder_err。
         *
         * @param orderId 订单号
         */
        @JvmStatic
        fun startTrackOrderServingPageShowTimeout(orderId: String?) {
            // The disabled check comes before the id check, and neither one posts or registers
            // anything.
            if (orderServingPageShowTimeout <= 0) {
                Logger.getInstance().info(TAG + "行程中页拉起异常监控未启用")
                return
            }
            if (StringUtils.isEmpty(orderId)) {
                return
            }
            Logger.getInstance().info(TAG + "开始监控：行程中页拉起异常 $orderId")
            trackingOrderServingPageOid = orderId
            // runCatching swallows failures from the context or window queries; in that case both
            // flags keep the values from an earlier start.
            runCatching {
                val sCtx = BusinessContext.getInstance().appContext
                trackingOrderServingPageAppOnBackground = SystemUtils.AppState.isAppOnBackground(sCtx)
                trackingOrderServingPageAssistWindowShowing = AssistantWindowManager.getInstance().isShown
            }

            // 进入行程中页倒计时开始，倒计时时间为配置的值
            Schedulers.executeOnMainThreadDelayed(trackOrderServingPageShowTask, orderServingPageShowTimeout)

            // 监听行程中页创建
            startObserveServingPageCreate()
        }

        @JvmStatic
        fun techTrackBroadOrderShown(isOpenFromBackground: Boolean) {
        }

        @JvmStatic
        fun techTrackPullOrderSucceed(isFloatWindowVisible: Boolean, isAppBackGround: Boolean) {
        }

        /**
         * 播单缓存清理超时监测：开始定时检测，超时未停止监测则上报tech_broadorder_err
         *
         * @param orderId 订单号
         */
        @JvmStatic
        fun startTrackOrderCacheTimeout(orderId: String?) {
            // An empty id returns before the field is reset, so a task that is already pending
            // keeps reporting its old order.
            if (StringUtils.isEmpty(orderId)) {
                return
            }
            // Cleared first so that, when both timeouts are disabled, a task still pending from an
            // earlier start finds no id and reports nothing.
            trackingOrderCacheOid = null
            if (orderCacheTimeout > 0) {
                Logger.getInstance().info(TAG + "开始监控：播单缓存清理超时异常 $orderId")
                trackingOrderCacheOid = orderId
                Schedulers.executeOnMainThreadDelayed(trackOrderCacheTask, orderCacheTimeout)
            } else {
                Logger.getInstance().info(TAG + "播单缓存清理超时监控未启用")
            }
            // V1 and V2 share one order id and can both be pending; with V1 = 10000 and V2 =
            // 30000, no stop for 30 s yields two reports.
            if (orderCacheTimeoutV2 > 0) {
                Logger.getInstance().info(TAG + "开始监控V2：播单缓存清理超时异常 $orderId")
                trackingOrderCacheOid = orderId
                Schedulers.executeOnMainThreadDelayed(trackOrderCacheTaskV2, orderCacheTimeoutV2)
            } else {
                Logger.getInstance().info(TAG + "播单缓存清理超时监控V2未启用")
            }
        }

        /**
         * 停止播单清理超时监测
         */
        @JvmStatic
        fun stopTrackOrderCacheTimeout(orderId: String?) {
            Logger.getInstance().info(TAG + "停止监控：播单缓存清理超时异常")
            // Only the two tasks are cancelled; trackingOrderCacheOid stays set, which does not
            // matter because nothing else reads it.
            Schedulers.cancelOnMainThread(trackOrderCacheTask)
            Schedulers.cancelOnMainThread(trackOrderCacheTaskV2)
        }

        /**
         * 播单缓存清理超时上报
         */
        private fun doTrackOrderCacheTimeout(orderId: String?, timeout: Long) {
            // The timeout argument is read from the config field when the task fires, so disabling
            // the toggle in the meantime suppresses the report.
            if (timeout <= 0) {
                Logger.getInstance().info(TAG + "播单缓存清理超时监控未启用")
                return
            }
            if (StringUtils.isEmpty(orderId)) {
                return
            }
            Logger.getInstance().info(TAG + "播单缓存超时（$timeout）未清理!!!")
            val params: MutableMap<String, Any?> = mutableMapOf()
            params["oid"] = orderId
            // The type value lets the shared event tell cache cleanup (1) from the broadcast page
            // (2) and the serving page (3).
            params["type"] = 1
            params["bo_cache_timeout"] = timeout
            EventTracker.getInstance().track("tech_broadorder_err", params)
            EventTracker.getInstance().track("hh_broadorder_err_bt", params)
            // A positive V2 can never equal V1, so a match means this call came from
            // trackOrderCacheTask; any V1 post still queued is removed, and V2 keeps running.
            if (timeout == orderCacheTimeout) {
                Schedulers.cancelOnMainThread(trackOrderCacheTask)
            }
        }

        /**
         * 播单页拉起异常监测：1、开始定时检测；2、检测倒计时结束前停止监测则不上报；3、超时则上报tech_broadorder_err。
         *
         * @param orderId 订单号
         */
        @JvmStatic
        fun startTrackBroadOrderPageShowTimeout(orderId: String?) {
            if (broadOrderPageShowTimeout <= 0) {
                Logger.getInstance().info(TAG + "播单页拉起异常监控未启用")
                return
            }
            if (StringUtils.isEmpty(orderId)) {
                return
            }
            Logger.getInstance().info(TAG + "开始监控：播单页拉起异常 $orderId")
            trackingBroadOrderPageOid = orderId
            runCatching {
                val sCtx = BusinessContext.getInstance().appContext
                trackingBroadOrderPageAppOnBackground = SystemUtils.AppState.isAppOnBackground(sCtx)
                trackingBroadOrderPageAssistWindowShowing = AssistantWindowManager.getInstance().isShown
            }
            // No lifecycle observer is registered here; only stopTrackBroadOrderPageShowTimeout or
            // the timer firing ends this check.
            Schedulers.executeOnMainThreadDelayed(trackBroadOrderPageShowTask, broadOrderPageShowTimeout)
        }

        /**
         * 停止播单页拉起监测
         */
        @JvmStatic
        fun stopTrackBroadOrderPageShowTimeout(orderId: String?) {
            Logger.getInstance().info(TAG + "停止监控：播单页拉起异常")
            // Clearing the id makes the shared Runnable a no-op even if it has already been
            // dequeued.
            trackingBroadOrderPageOid = null
            Schedulers.cancelOnMainThread(trackBroadOrderPageShowTask)
        }

        /**
         * 播单页拉起异常监测
         *
         * @param orderId 订单号
         * @param timeout 拉起超时时间（毫秒）
         */
        @JvmStatic
        fun doTrackBroadOrderPageShowTimeout(orderId: String?, timeout: Long) {
            // Checks the config field, not the timeout argument, so a direct call with timeout 0
            // still reports while the check is enabled.
            if (broadOrderPageShowTimeout <= 0) {
                Logger.getInstance().info(TAG + "播单页拉起异常监控未启用")
                return
            }
            if (StringUtils.isEmpty(orderId)) {
                return
            }
            Logger.getInstance().info(TAG + "播单页拉起失败!!!（oid：" + orderId + "，超时时间：" + timeout + "）")
            // With a timeout of 0 or less there was no timed start to capture the state, so the
            // background and window flags are sampled now.
            if (timeout <= 0) {
                runCatching {
                    val sCtx = BusinessContext.getInstance().appContext
                    trackingBroadOrderPageAppOnBackground = SystemUtils.AppState.isAppOnBackground(sCtx)
                    trackingBroadOrderPageAssistWindowShowing = AssistantWindowManager.getInstance().isShown
                }
            }
            val params: MutableMap<String, Any?> = mutableMapOf()
            params["oid"] = orderId
            params["type"] = 2
            params["bo_show_timeout"] = timeout
            params["is_background"] = trackingBroadOrderPageAppOnBackground
            params["is_as_window_showing"] = trackingBroadOrderPageAssistWindowShowing
            EventTracker.getInstance().track("tech_broadorder_err", params)
            EventTracker.getInstance().track("hh_broadorder_err_bt", params)
            // Clearing the id together with the cancel below means a repeated run of the shared
            // task reports nothing until the next start.
            trackingBroadOrderPageOid = null // 停止监测
            Schedulers.cancelOnMainThread(trackBroadOrderPageShowTask)
        }

        /**
         * 行程中页拉起超时上报
         *
         * @param orderId 订单号
         * @param timeout 拉起超时时间（毫秒）
         */
        @JvmStatic
        private fun doTrackOrderServingPageShowTimeout(orderId: String?, timeout: Long) {
            // Unregistered first, even when the check is disabled or the id is empty, so the
            // lifecycle callbacks never outlive the check.
            stopObserveServingPageCreate()
            if (orderServingPageShowTimeout <= 0) {
                Logger.getInstance().info(TAG + "行程中页拉起异常监控未启用")
                return
            }
            if (StringUtils.isEmpty(orderId)) {
                return
            }
            Logger.getInstance().info(TAG + "行程中页拉起失败!!!（oid：" + orderId + "，超时时间：" + timeout + "）")
            val params: MutableMap<String, Any?> = mutableMapOf()
            params["oid"] = orderId
            params["type"] = 3
            params["os_show_timeout"] = timeout
            params["is_background"] = trackingOrderServingPageAppOnBackground
            params["is_as_window_showing"] = trackingOrderServingPageAssistWindowShowing
            EventTracker.getInstance().track("tech_broadorder_err", params)
            EventTracker.getInstance().track("hh_broadorder_err_bt", params)
            trackingOrderServingPageOid = null // 停止监测
            Schedulers.cancelOnMainThread(trackOrderServingPageShowTask)
        }

        /**
         * 停止行程中页监测
         */
        @JvmStatic
        private fun stopTrackOrderServingPageShowTimeout(orderId: String?) {
            Logger.getInstance().info(TAG + "停止监控：行程中页拉起异常 $orderId")
            trackingOrderServingPageOid = null
            Schedulers.cancelOnMainThread(trackOrderServingPageShowTask)
            stopObserveServingPageCreate()
        }

        private fun startObserveServingPageCreate() {
            // Unregistering before registering keeps one registration when start is called again
            // before the timeout, so no callback is delivered twice.
            BusinessContext.getInstance().application.unregisterActivityLifecycleCallbacks(this)
            BusinessContext.getInstance().application.registerActivityLifecycleCallbacks(this)
        }

        private fun stopObserveServingPageCreate() {
            BusinessContext.getInstance().application.unregisterActivityLifecycleCallbacks(this)
        }

        /**
         * Each key is read as whole seconds; a missing params object or key gives 0, which
         * disables that check. For example, cache keys 10 and 10 give V1 = 10000 ms and V2 = 0.
         */
        private fun refreshBroadOrderErrTrackConfig(toggle: IToggle) {
            if (toggle.isEnable) {
                orderCacheTimeout = (toggle.params?.getInt("broadorder_cache_timeout", 0) ?: 0) * 1000L // 单位：毫秒
                orderCacheTimeoutV2 = (toggle.params?.getInt("broadorder_cache_timeout_v2", 0) ?: 0) * 1000L
                // The V2 check is dropped only when it is positive and equal to V1; a V2 of 0
                // needs no change.
                if (orderCacheTimeoutV2 > 0 && orderCacheTimeoutV2 == orderCacheTimeout) {
                    orderCacheTimeoutV2 = 0 // 超时监测时，V2与V1时间相同则不启用
                    Logger.getInstance().info("HhBroadOrderTechOmegaUtil -> 播单缓存清理超时监控V2因超时时间与V1相同，已禁用！！！")
                }
                broadOrderPageShowTimeout = (toggle.params?.getInt("broadorder_show_timeout", 0) ?: 0) * 1000L
                orderServingPageShowTimeout = (toggle.params?.getInt("orderserving_show_timeout", 0) ?: 0) * 1000L
            } else { // 总开关关闭，关闭所有检测
                orderCacheTimeout = 0
                orderCacheTimeoutV2 = 0
                broadOrderPageShowTimeout = 0
                orderServingPageShowTimeout = 0
            }
            if (orderCacheTimeout > 0) {
                Logger.getInstance().info("HhBroadOrderTechOmegaUtil -> 播单缓存清理超时监控已开启，超过$orderCacheTimeout" + "毫秒未清理时上报")
            } else {
                Logger.getInstance().info("HhBroadOrderTechOmegaUtil -> 播单缓存清理超时监控已禁用")
            }
            if (orderCacheTimeoutV2 > 0) {
                Logger.getInstance().info("HhBroadOrderTechOmegaUtil -> 播单缓存清理超时监控V2已开启，超过$orderCacheTimeoutV2" + "毫秒未清理时上报")
            } else {
                Logger.getInstance().info("HhBroadOrderTechOmegaUtil -> 播单缓存清理超时监控V2已禁用")
            }
            if (broadOrderPageShowTimeout > 0) {
                Logger.getInstance().info("HhBroadOrderTechOmegaUtil -> 播单页拉起异常监控已开启，超过$broadOrderPageShowTimeout" + "毫秒未打开时上报")
            } else {
                Logger.getInstance().info("HhBroadOrderTechOmegaUtil -> 播单页拉起异常监控已禁用")
            }
            if (orderServingPageShowTimeout > 0) {
                Logger.getInstance().info("HhBroadOrderTechOmegaUtil -> 行程中页拉起异常监控已开启，超过$orderServingPageShowTimeout" + "毫秒未打开时上报")
            } else {
                Logger.getInstance().info("HhBroadOrderTechOmegaUtil -> 行程中页拉起异常监控已禁用")
            }
        }

        /**
         * New values affect later start calls and any task already posted, since the tasks read
         * the fields when they run; the delays already posted stay unchanged.
         */
        override fun onToggleChanged(toggle: IToggle) {
            refreshBroadOrderErrTrackConfig(toggle)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // A serving page of any order created while the observer is registered ends the check;
            // the current id is passed only for the log.
            if (ServingPageChecker.getInstance().isServingPage(activity)
                || ActivityChecker.getInstance().isOrderServingActivity(activity)
            ) {
                stopTrackOrderServingPageShowTimeout(trackingOrderServingPageOid)
            }
        }

        /**
         * This is the only lifecycle event the check uses; the other callbacks do nothing.
         */
        override fun onActivityStarted(activity: Activity) {
            // no-op
        }

        override fun onActivityResumed(activity: Activity) {
            // no-op
        }

        override fun onActivityPaused(activity: Activity) {
            // no-op
        }

        override fun onActivityStopped(activity: Activity) {
            // no-op
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // no-op
        }

        override fun onActivityDestroyed(activity: Activity) {
            // no-op
        }
    }
}
