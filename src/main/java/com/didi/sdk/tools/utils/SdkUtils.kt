package com.didi.sdk.tools.utils

import android.content.Context
import android.provider.Settings

/** What the state detection's location block does when its button is tapped. */
object SdkUtils {
    /** Opens the system's location settings, or the settings page of [action] when one is given. */
    @JvmStatic
    fun callback(context: Context, action: String?) =
        NetworkSettingsUtils.open(context, action ?: Settings.ACTION_LOCATION_SOURCE_SETTINGS)
}
