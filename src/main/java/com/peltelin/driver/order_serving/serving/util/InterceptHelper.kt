package com.peltelin.driver.order_serving.serving.util

import com.didi.sdk.business.api.ActivityStackManager
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.peltelin.driver.order_serving.carpool.util.ServingInterceptUtil

/** Starts a server's intercept of the current order on the page on top; with no page, nothing is shown. */
object InterceptHelper {

    @JvmStatic
    fun handleIntercept(model: InterceptModel) {
        val page = ActivityStackManager.getInstance().topActivity ?: return
        ServingInterceptUtil.doIntercept(page, model)
    }
}
