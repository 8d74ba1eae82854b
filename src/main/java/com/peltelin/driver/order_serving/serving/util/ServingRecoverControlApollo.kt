/*
 * Mirrors a config-center toggle for serving recovery into preference storage and exposes a switch
 * (default false) and a duration (default 10). Both getters return the values read from storage
 * when this object was initialised. Values the listener writes later therefore appear only on a
 * later initialisation.
 */
package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.PreferenceFactory
import com.didichuxing.apollo.sdk.ApolloToggle2

object ServingRecoverControlApollo {

    private const val SWITCH_KEY = "SERVING_RECOVER_SWITCH"
    private const val DURATION_KEY = "SERVING_RECOVER_DURATION"

    private val mServingRecoverStorage = PreferenceFactory.getInstance().getStorage("serving_recover_switch")
    private val mServingRecoverControl = mServingRecoverStorage.getBoolean(SWITCH_KEY, false)
    private val mDuration = mServingRecoverStorage.getInt(DURATION_KEY, 10)
    init {
        ConfigCenter.getInstance().addListener("hhdriver_serving_recover_order_report_switch") { toggle ->
            onToggleChanged(toggle)
        }
    }

    private fun onToggleChanged(toggle: ApolloToggle2?) {
        // An allowed toggle stores true and the experiment's duration (default 10). Any other case
        // stores only false, leaving the previously saved duration in place.
        if (toggle != null && toggle.isAllow) {
            mServingRecoverStorage.put(SWITCH_KEY, true)
            mServingRecoverStorage.put(DURATION_KEY, toggle.experiment.getInt("duration", 10))
        } else {
            mServingRecoverStorage.put(SWITCH_KEY, false)
        }
    }

    fun getServingRecoverControl(): Boolean {
        return mServingRecoverControl
    }

    fun getServingRecoverDuration(): Int {
        return mDuration

    }
}
