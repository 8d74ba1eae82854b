/*
 * Declares a React Native container's contract: JSON page info, a delegate-built error view,
 * reloading with a reason, and activity lifecycle callbacks.
 */
package com.facebook.drn.api

import android.app.Activity
import android.content.Context

import org.json.JSONObject

interface RNContainer {
    fun acquirePageInfo(): JSONObject
    fun showErrorView(errorViewDelegate: ErrorViewDelegate)
    fun reload(context: Context, reason: String): Boolean
    fun onResume(activity: Activity?)
    fun onPause(activity: Activity?)
    fun onDestroy(activity: Activity?)
}
