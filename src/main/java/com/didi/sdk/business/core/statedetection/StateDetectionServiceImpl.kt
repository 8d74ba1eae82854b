package com.didi.sdk.business.core.statedetection

import android.content.Context
import com.didi.sdk.business.core.statedetection.api.StateDetectionService
import com.didi.sdk.business.core.statedetection.net.StateDetectRemoteBiz
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * The state detection service that StateDetectionManager hands the driver's state to: it keeps the
 * state and asks the server's listening-state check (dCheckDriverStatus), whose result comes back
 * by push.
 */
@ServiceProvider(StateDetectionService::class)
class StateDetectionServiceImpl : StateDetectionService {

    @Volatile
    var state: Int = -1
        private set

    override fun update(context: Context, state: Int) {
        this.state = state
        StateDetectRemoteBiz().doOrderListeningStateCheckRequest(null)
    }
}
