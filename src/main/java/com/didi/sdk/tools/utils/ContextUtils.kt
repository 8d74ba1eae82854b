package com.didi.sdk.tools.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {

    object Checker {
        /** A context is available unless missing, or its page is finishing or destroyed. */
        @JvmStatic
        fun isContextAvailable(context: Context?): Boolean {
            var current = context
            while (current is ContextWrapper && current !is Activity) {
                current = current.baseContext
            }
            return context != null && !(current is Activity && ActivityValidator.isIllegal(current))
        }
    }
}
