/*
 * Resolves a string resource ID to its text, giving an empty string for zero or negative IDs.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppContextProvider

internal fun Int.getAsString(): String {
    return when {
        this <= 0 -> ""
        else -> AppContextProvider.getInstance().appContext.getString(this)
    }
}
