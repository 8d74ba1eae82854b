/*
 * Process-wide holder for the three host callbacks that SmartCall hands out through its getters.
 * initialize copies them from a SmartCallConfig; until it runs, every getter returns null.
 */
package com.didi.sdk.business.core.smartcall.api.config

import kotlin.jvm.JvmStatic

object SmartCall {

    private var mUploadCallStatus: IUploadCallStatus? = null
    private var mOpenNotification: IOpenNotification? = null
    private var mCreateSmartCallView: ICreateSmartCallView? = null

    fun getCallStatus(): IUploadCallStatus? {
        return mUploadCallStatus
    }

    fun getSmartView(): ICreateSmartCallView? {
        return mCreateSmartCallView
    }

    fun getOpenNotification() = mOpenNotification

    fun initialize(config: SmartCallConfig) {
        // Only the view factory is required; the status uploader and notification opener may be
        // null. The check runs before any assignment, so a rejected config leaves earlier values
        // in place, while a later successful call overwrites all three.
        if (config.mCreateSmartCallView == null) {
            throw IllegalArgumentException("[来电提醒]: 请提供View！")
        }
        mCreateSmartCallView = config.mCreateSmartCallView
        mUploadCallStatus = config.mUploadCallStatus
        mOpenNotification = config.mOpenNotification
    }

    /**
     * Returns the object itself, so Java callers can reach it statically.
     */
    @JvmStatic
    fun getInstance() = SmartCall

}
