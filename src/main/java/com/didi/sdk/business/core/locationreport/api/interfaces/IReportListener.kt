/*
 * Declares a callback that is notified when a location report occurs.
 */
package com.didi.sdk.business.core.locationreport.api.interfaces

interface IReportListener {


    /**
     * 通知上报
     */
    fun onReport()
}
