package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

/**
 * Applied once per init, and only when the stored flag is true.
 */
interface GreyStyleStrategy {
    fun apply(app: Application)
}
