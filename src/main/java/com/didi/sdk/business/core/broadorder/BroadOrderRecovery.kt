/*
 * Reacts to the app returning to the foreground by scheduling a one-second-delayed recovery check.
 * The check looks at the serving order first and, if it is active without the assist window,
 * restarts its tracking. Otherwise it looks at the broad-order cache: an expired cached order is
 * posted as canceled, and in other cases the order is pulled again. A switch to any other state is
 * only logged.
 */
package com.didi.sdk.business.core.broadorder

import com.didi.sdk.business.api.ActivityChecker
import com.didi.sdk.business.api.ActivityStack
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.logger
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.tools.utils.Schedulers

/**
 * 跟随生命周期模块，监听app前后台变化，切回前台时，检测当前是否有服务单或播单，跟生命周期相关的行为在此模块处理
 */
class BroadOrderRecovery : AppStateServiceProvider.ForegroundStateChangeListener {

    companion object {
        private const val TAG = "BroadOrderRecovery"
    }

    override fun onForegroundStateChanged(state: Int) {
        // Only state 1 starts recovery, and any other value falls to the inactive log.
        if (state == 1) {
            logger.info(TAG, "onAppStatChanged to ACTIVE")

            // Each branch below ends with return@runDelayed, so one run of the delayed block takes
            // at most one action.
            Schedulers.runDelayed({
                // check serving order
                val servingManager: ServingManager = ServingManager.getInstance()
                val serving = servingManager.getServingHolder().getServingOrder()
                // The serving order wins: when it is serving and the assist window is hidden, the
                // page-show timeout track starts and the broad-order checks are skipped.
                if (serving != null && serving.isServing() && !servingManager.isAssistWindowShowing()) {
                    BroadOrderTechOmegaUtil.startTrackOrderServingPageShowTimeout(serving.getOrderId())

                    // 如果服务单存在，且服务单尚未进入"跟单页"或者"过度页",重新start一次
                    servingManager.getOrderTracker().trackOrder(serving.getOrderId())
                    return@runDelayed
                }

                // check order holder cache
                val instance: BroadOrderManager = BroadOrderManager.getInstance()
                // Recovery stops when pulling is not allowed or the top activity is reported as
                // foreground.
                if (instance.canPullOrder() == false
                    || ActivityChecker.getInstance().isForeground(
                        ActivityStack.getInstance().getTopActivity()
                    ) == true
                ) {
                    return@runDelayed
                }
                val nonCancelOrder = instance.getOrderHolder().getOrder()
                // This is null when no order is cached, so an empty cache skips the cancel branch
                // and reaches pullOrder.
                val isOrderExpiredCheck = nonCancelOrder?.isExpired()
                if (isOrderExpiredCheck != null && isOrderExpiredCheck == true) {
                    logger.info(TAG, "check broadOrder cache when enter foreground, cache is expired, post canceled")

                    // The !! cannot fail here, because a non-null expiry result means
                    // nonCancelOrder was non-null.
                    instance.getOrderHolder().postOrderCanceledFromApi(
                        BroadOrderStriveResult(
                            nonCancelOrder!!.getOrderId()
                        )
                    )
                    return@runDelayed

                }
                // The holder is read again here, so pullOrder gets null when the cache was empty,
                // or the non-expired order.
                instance.pullOrder(instance.getOrderHolder().getOrder())
            }, 1000L)
        } else {
            logger.info(TAG, "onAppStatChanged to INACTIVE")
        }
    }

}
