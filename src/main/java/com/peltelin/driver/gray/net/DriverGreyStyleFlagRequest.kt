/*
 * Asks the server whether the grey display style should be applied and reports the answer through
 * the given callback. The request targets the getIndexGrayStyle API on the configured base URL,
 * with worker thread type. Exactly one callback method fires per response.
 */
package com.peltelin.driver.gray.net

import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * @description 灰度样式标签请求
 */
class DriverGreyStyleFlagRequest : GreyStyleFlagRequest {
    override fun request(callback: GreyStyleFlagRequest.Callback) {
        NetRequestManager.getInstance().sendRequest(NetRequest.Builder()
            .setHost(ApiConfig.getInstance().baseUrl)
            .setApi("getIndexGrayStyle")
            .setThreadType(ThreadType.WORKER)
            .build(), object : NetRequestCallback<GrayStyleResponse> {
            override fun onReceiveResponse(id: String?, result: GrayStyleResponse?) {
                // A null result, null data or non-gray data all fall back to the no-grey callback.
                if (result != null && result.data != null && result.data.isGray()) {
                    callback.onNeedApplyGreyStyle()
                } else {
                    callback.onNoNeedApplyGreyStyle()
                }
            }

            // Network or server errors never enable the grey style.
            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                callback.onNoNeedApplyGreyStyle()
            }
        })
    }
}
