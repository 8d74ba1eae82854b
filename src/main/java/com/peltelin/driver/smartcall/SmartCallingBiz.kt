/*
 * Reports a call's status to the server with the dUploadCallStatus action. uploadCallStatus is the
 * public entry point and only moves the work to a background thread. sendCallStatus builds the
 * request from the shared common params plus order id, phone id, phone type and status, then sends
 * it with the caller's optional callback.
 */
package com.peltelin.driver.smartcall

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetService
import com.didi.sdk.tools.utils.Schedulers

class SmartCallingBiz {

    companion object {

        @JvmStatic
        fun uploadCallStatus(
            phoneId: String?,
            phoneType: Int?,
            status: Int?,
            oid: String?,
            callback: NetRequestCallback<BaseNetResponse>?
        ) {
            Schedulers.runInBackground {
                sendCallStatus(oid, phoneId, phoneType, status, callback)
            }
        }

        private fun sendCallStatus(
            oid: String?,
            phoneId: String?,
            phoneType: Int?,
            status: Int?,
            callback: NetRequestCallback<BaseNetResponse>?
        ) {
            NetRequest.Builder()
                .params(BusinessApi.get().commonParams)
                .action("dUploadCallStatus")
                .param("oid", oid)
                .param("phone_id", phoneId)
                .param("phone_type", phoneType)
                .param("status", status)
                .build().also {
                    NetService.getInstance().sendRequest(it, callback)
                }
        }

    }
}
