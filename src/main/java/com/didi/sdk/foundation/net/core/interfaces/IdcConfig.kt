/*
 * Declares accessors for a city id, a trace id and an IDC switch.
 */
package com.didi.sdk.foundation.net.core.interfaces

interface IdcConfig {
    fun getLocCityId(): String?
    fun getOmegaTraceId(): String?
    fun enableIDC(): Boolean
}
