/*
 * Supplies the application's Resources through the app context, whether called as resources() or
 * as a function.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.AppContextProvider

internal object AppResourcesSupplier : () -> Resources {
    fun resources() = AppContextProvider.getInstance().appContext.resources

    override fun invoke() = resources()
}
