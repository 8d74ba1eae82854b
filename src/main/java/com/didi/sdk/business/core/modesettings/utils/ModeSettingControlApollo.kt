/*
 * Keeps a mode-setting switch in key-value storage and exposes it through a getter. Loading the
 * object reads the flag, false if never stored, before init subscribes to the toggle, so the
 * getter returns the value a previous run saved.
 */
package com.didi.sdk.business.core.modesettings.utils

import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.KVStorageServiceProvider
import com.didi.sdk.business.api.PreferenceFactory
import com.didichuxing.apollo.sdk.ApolloToggle2

object ModeSettingControlApollo {

    private const val MODE_SETTING_CONTROL = "MODE_SETTING_CONTROL"
    private val storage: KVStorageServiceProvider.Storage =
        PreferenceFactory.get().getStorage("mode_setting_control")

    // Read once at load; toggle updates are only persisted and take effect on the next start.
    private val modeSettingControl: Boolean =
        storage.getBoolean(MODE_SETTING_CONTROL, false)

    init {
        ConfigCenter.get().subscribe("hhdriver_mode_setting_control") {
            updateModeSettingControl(it)
        }
    }

    private fun updateModeSettingControl(apolloToggle: ApolloToggle2?) {
        // A null toggle is handled like a disabled one and stores false.
        if (apolloToggle != null && apolloToggle.isEnable) {
            storage.putBoolean(MODE_SETTING_CONTROL, true)
        } else {
            storage.putBoolean(MODE_SETTING_CONTROL, false)
        }
    }

    fun getModeSettingControl(): Boolean = modeSettingControl
}
