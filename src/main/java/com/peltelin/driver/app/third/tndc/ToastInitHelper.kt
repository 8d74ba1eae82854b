/*
 * Initializes the shared ToastManager with the application and toast style 2, once at startup.
 */
package com.peltelin.driver.app.third.tndc

import android.app.Application
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.api.toast.ToastConfig

object ToastInitHelper {

    private const val TAG = "ToastInitHelper"

    @JvmStatic
    fun init(app: Application) {
        ToastManager.getInstance().init(
            ToastConfig.Builder().app(app).toastStyle(2).build()
        )
    }

}
