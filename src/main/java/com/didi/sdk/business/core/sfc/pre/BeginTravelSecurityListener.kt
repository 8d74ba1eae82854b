package com.didi.sdk.business.core.sfc.pre

import com.didi.sdk.business.api.serving.GoServingProcessor
import com.didi.sdk.business.api.serving.ServingManager
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * A started travel that passed the safety check goes into service: its first order is taken to
 * the serving page, and the detail reloads once it is there (with no serving processor built, it
 * reloads at once).
 */
class BeginTravelSecurityListener(private val presenter: SFCTravelBeforeDetailPresenter) : ServingManager.SecurityListener {
    override fun onCheckPassed() {
        val processor = ServiceLoader.load(GoServingProcessor::class.java).get()
        if (processor == null) {
            (presenter.view as SFCBaseTravelBeforeDetailFragment?)?.reloadDetail()
            return
        }
        processor.processOrderToServing(presenter.oid, SFCTravelBeforeDetailPresenter.BeginTravelOrderCallback(presenter))
    }
}
