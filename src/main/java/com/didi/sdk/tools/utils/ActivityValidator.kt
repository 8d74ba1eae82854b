package com.didi.sdk.tools.utils

import android.app.Activity

/** Whether a page can still take a dialog or a fragment. */
object ActivityValidator {

    /** A page that is missing, finishing or destroyed. */
    @JvmStatic
    fun isIllegal(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed
}
