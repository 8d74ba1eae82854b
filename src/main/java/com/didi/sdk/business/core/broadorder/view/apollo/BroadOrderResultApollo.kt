/*
 * Reads one remote switch through ConfigCenter and exposes it as a static method, so Java callers
 * can call it without the object instance.
 */
package com.didi.sdk.business.core.broadorder.view.apollo

import com.didi.sdk.business.api.ConfigCenter
import kotlin.jvm.JvmStatic

object BroadOrderResultApollo {

    private const val TAG = "BroadOrderResultApollo"



    /**
     *  开关 hhdriver_broadorder_result_notify_perf_track：是否上报抢单结果通知的性能埋点，默认关闭
     */
    @JvmStatic
    fun allowTrack(): Boolean {
        return ConfigCenter.getInstance().getToggle("hhdriver_broadorder_result_notify_perf_track", false).isEnabled
    }


}
