/*
 * Applies grey style app-wide or to one activity, given a page list first.
 */
package com.didi.sdk.tools.widgets.graystyle.strategy

import android.app.Activity
import android.app.Application

interface GreyStyleStrategy {
    fun apply(app: Application)

    fun setWhitePage(whitePage: List<String>)

    fun hookActivity(activity: Activity)
}
