/*
 * Declares one no-argument callback, openNotification, for a host to implement.
 */
package com.didi.sdk.business.core.smartcall.api.config

interface IOpenNotification {

    fun openNotification()

}
