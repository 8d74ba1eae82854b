/*
 * Peels one theme-wrapper layer off a Context, and returns any other context unchanged.
 */
package com.didi.sdk.foundation.tools.context

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper

import androidx.appcompat.view.ContextThemeWrapper as AppCompatContextThemeWrapper

fun Context.activityContext() =
        when {
            // This check must come before the wrapper checks, because an Activity is itself a
            // ContextThemeWrapper.
            this is Activity -> this
            this is AppCompatContextThemeWrapper -> baseContext
            this is ContextThemeWrapper -> baseContext
            else -> this
        }
