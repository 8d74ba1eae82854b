package com.didi.sdk.tools.utils

import android.content.Context
import com.didi.sdk.business.api.ActivityTracker
import com.didi.sdk.business.api.AppStateManager

/** Whether the app is in front, and the page in front. */
object AppForegroundUtil {

    fun isForeground(context: Context?): Boolean = AppStateManager.getInstance().isForeground()

    /** The class name of the page in front, or an empty name when none is. */
    fun getCurrentPageName(context: Context?): String =
        ActivityTracker.getInstance().getCurrentActivity()?.javaClass?.simpleName ?: ""
}
