/*
 * Intercepts web view resource requests as a FunctionItem. Each request is logged with its URL.
 * Its response is then whatever FunctionItem's own shouldInterceptRequest returns.
 */
package com.didi.onehybrid.business.function.offline

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.wrapper.IWebResourceRequest
import com.didi.onehybrid.api.wrapper.IWebResourceResponse
import com.didi.onehybrid.business.function.FunctionItem
import com.didi.onehybrid.business.setting.FusionSettingSupervisor
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.onehybrid.util.log.LogUtil

class OfflineBundleItem(
    private val context: FusionSettingSupervisor,
    private val fusionRuntimeInfo: FusionRuntimeInfo
) : FunctionItem() {

    private val TAG = "OfflineBundleItem"

    private val HTML = "text/html"

    override fun shouldInterceptRequest(
        view: IWebView?,
        request: IWebResourceRequest?
    ): IWebResourceResponse? {
        // The safe calls put "null" into the log when the request or its url is null, so logging
        // itself never throws.
        LogUtil.log(
            TAG,
            "shouldInterceptRequest enter ... ,url is ${request?.url?.toString()}"
        )
        // The view and request go on unchanged, so this item adds nothing to the superclass's
        // result.
        return super.shouldInterceptRequest(view, request)
    }
}
