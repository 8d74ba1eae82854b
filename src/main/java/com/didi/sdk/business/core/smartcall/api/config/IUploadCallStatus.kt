package com.didi.sdk.business.core.smartcall.api.config

/**
 * The hook that reports a call's status, as [SmartCallConfig] hands it to [SmartCall].
 */
interface IUploadCallStatus {
    fun uploadCallStatus(phoneId: String?, phoneType: Int?, status: Int?, oid: String?)
}
