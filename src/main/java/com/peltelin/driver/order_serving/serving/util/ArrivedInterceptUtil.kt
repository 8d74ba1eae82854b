/*
 * Handles the driver's arrive action. For the cached current order that has an id and is in
 * service, it shows loading and sends an apply-arrived request. A successful reply carries an
 * intercept model, which is built into a dialog and shown on the top activity. The dialog callback
 * routes back into handleDialogResult. For result code 19 it stores the reported index as the
 * model's state and shows the dialog again with the same model.
 */
package com.peltelin.driver.order_serving.serving.util

import android.app.Activity
import com.didi.sdk.business.api.ActivityProvider
import com.didi.sdk.business.api.ActivityStackManager
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.core.carstatus.api.DialogShowManager
import com.didi.sdk.business.core.carstatus.api.model.InterceptDialogModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.tools.utils.StringUtil
import com.peltelin.driver.order_serving.serving.model.ApplyArrivedResponse
import com.peltelin.driver.order_serving.serving.request.OrderRequester as OrderServingRequest
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/**
 * <p>
 *  Use: 司机点击到达拦截功能
 *
 * </p>
 */
object ArrivedInterceptUtil {

    const val TAG = "ArrivedInterceptUtil -> "

    @JvmStatic
    fun applyArrivedAppoint() {
        val info = OrderCache.getInstance().currentOrder
        // A null current order also ends here, because the safe call then yields a null id.
        if (StringUtil.isEmpty(info?.mOrderId)) {
            Logger.getInstance().log(TAG, "applyArrivedAppoint oid is null")
            return
        }
        if (!info.isInService) {
            Logger.getInstance().log(TAG, "applyArrivedAppoint order status = ${info.mStatus}")
            return
        }
        // Both callback paths hide this loading indicator first, so the error branch and the
        // response branch must each keep calling hideLoading.
        ApiNavigator.getInstance().showLoading()
        OrderServingRequest().applyArrived(info.mOrderId, object : NetCallback<ApplyArrivedResponse> {
            override fun onReceiveResponse(url: String?, response: ApplyArrivedResponse?) {
                onArrivedResponse(url, response as ApplyArrivedResponse?)
            }

            override fun onReceiveError(url: String?, response: BaseNetResponse?) {
                ApiNavigator.getInstance().hideLoading()
                Logger.getInstance().log(TAG, "applyArrivedAppoint error = ${response?.errno}")
            }

            fun onArrivedResponse(url: String?, response: ApplyArrivedResponse?) {
                ApiNavigator.getInstance().hideLoading()
                // A null response, missing data or any non-zero errno counts as failure. The toast
                // shows the server's errmsg, which may be null.
                if (response?.data == null || response.errno != 0) {
                    ToastManager.getInstance().showToast(response?.errmsg)
                    return
                }
                showPickupCommonDialog(response.data)
            }

        })
    }

    /**
     * Returns false without showing anything when the model is null or the current order is
     * missing or not in service. Otherwise it returns what DialogShowManager.show reports. The
     * order check runs again on every reshow from handleDialogResult.
     */
    @JvmStatic
    fun showPickupCommonDialog(model: InterceptModel?): Boolean {
        if (model == null)
            return false
        val info = OrderCache.getInstance().currentOrder
        if (info == null || !info.isInService) {
            Logger.getInstance().log(TAG, "showPickupCommonDialog order status = ${info?.mStatus}")
            return false
        }
        // When the activity stack has no top activity, the provider's activity is used instead,
        // and that can still be null.
        var activity: Activity? = ActivityStackManager.getInstance().topActivity
        if (activity == null) {
            activity = ActivityProvider.getInstance().activity as Activity?
        }
        ApiNavigator.getInstance().setActivity(activity)
        // 构建dialog model
        val builder = InterceptDialogModel.Builder()
        builder.setCallback { type, buttonType, extraInfo ->
            handleDialogResult(
                model,
                type,
                buttonType,
                extraInfo
            )
        }
        val dialogModel = builder.build(model)
        // 获取dialog的展示管理器并展示dialog
        return DialogShowManager.getInstance().show(dialogModel)
    }

    /**
     * 处理dialog返回结果，继续显示dialog
     */
    private fun handleDialogResult(model: InterceptModel, index: Int, resultCode: Int, s: String?) {
        // Any other result code ends the loop: the dialog is not shown again and the model state
        // stays unchanged.
        if (resultCode == 19) {
            model.state = index
            showPickupCommonDialog(model)
        }
    }


}
