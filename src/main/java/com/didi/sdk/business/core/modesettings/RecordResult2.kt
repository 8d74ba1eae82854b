package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.modesettings.api.ModeSettings
import com.didi.sdk.business.core.modesettings.api.ModeSettingsManager
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse
import com.didichuxing.foundation.service.ServiceLoader

/**
 * Records the settings that the mode settings page saves: the mode settings service submits them
 * with the driver listening, and the callback hears the server's answer.
 */
object RecordResult2 {

    interface Callback {
        fun onSuccess(response: ListenModeResponse)

        fun onFailure(response: ListenModeResponse?)
    }

    /** Where the mode settings were opened from (a ModeOpenSource value). */
    @JvmStatic
    val source: Int
        get() = ModeSettingsManager.getInstance().source

    @JvmStatic
    fun record(response: ListenModeResponse, callback: Callback) {
        val settings = ServiceLoader.load(ModeSettings::class.java).get() as? ModeSettingsImpl
        if (settings == null) {
            callback.onFailure(response)
            return
        }
        settings.record(response, callback)
    }
}
