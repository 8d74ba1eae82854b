/*
 * Reports a Bluetooth collection timeout to EventTracker, sending the collect type and the timeout
 * in seconds as event parameters.
 */
package com.didi.sdk.business.core.safety.collect.util

import com.didi.sdk.business.api.EventTracker

object SafetyCollectOmegaUtil {
    /**
     * This lets Java callers call the method without going through INSTANCE.
     */
    @JvmStatic
    fun hh_safety_collect_timeout_bt(collectType: Int, timeoutSecond: Long) {
        EventTracker.getInstance().trackEvent(
            "hh_safety_collect_timeout_bt",
            mapOf(
                "collect_type" to collectType,
                "timeout_second" to timeoutSecond
            )
        )
    }
}
