/*
 * Drives the cancel confirmation fragment: cancelOrder hands the order id to CancelUtil, and
 * handlerReceiver closes the view in answer to order broadcasts. Passenger cancel, driver cancel
 * and serial view actions close it at once. The departure, destination, modify-request and
 * safety-tips actions close it only when the order manager finds the order id taken from the
 * intent.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.view.base.PresenterGroup
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel
import com.peltelin.driver.order_serving.serving.util.CancelUtil

/**
 * 司机端取消确认页 Presenter
 */
class CancelConfirmPresenter(context: Context?, bundle: Bundle?) : PresenterGroup<CancelConfirmFragment>(context, bundle) {

    /**
     * 调用取消工具完成实际取消
     * @param oid 订单 ID
     */
    fun cancelOrder(oid: String?) {
        // A null id does nothing; the other two CancelUtil arguments are always passed as null.
        oid?.let {
            CancelUtil.cancelOrder(it, null, null)
        }
    }

    /**
     * 处理订单相关广播，满足条件时关闭页面
     * @param intent 收到的广播
     */
    fun handlerReceiver(intent: Intent?) {
        // A null intent, or an action not listed here, matches no branch and leaves the page open.
        when (intent?.action) {
            "action_departure_modified_by_passenger" -> {
                // If the result cannot be parsed, oid is null, and the page closes only if
                // getOrderById still returns an order.
                val oid = ModifyDepartureHelper.parseModifyDepartureResult(intent)?.data?.orderId
                if (OrderServingService.getInstance().getOrderManager().getOrderById(oid) != null) {
                    mView.finish()
                }
            }

            "action_destination_modified_by_passenger" -> {
                val oid = ModifyDestinationHelper.parseResult(intent)?.oid
                if (OrderServingService.getInstance().getOrderManager().getOrderById(oid) != null) {
                    mView.finish()
                }
            }

            "action_order_cancel_by_passenger" -> {
                mView.finish()
            }

            "action_order_canceled_by_driver" -> {
                mView.finish()
            }

            "action_serial_view_show" -> {
                mView?.finish()
            }

            "action_request_modify_destination" -> {
                // as? yields null when the extra is missing or of another type.
                val oid = (intent?.getSerializableExtra("dataModel") as? RequestModifyDestinationModel)?.oid
                if (OrderServingService.getInstance().getOrderManager().getOrderById(oid) != null) {
                    mView.finish()
                }
            }

            "action_show_order_safety_tips" -> {
                val oid = intent?.getStringExtra("params_oid")
                if (OrderServingService.getInstance().getOrderManager().getOrderById(oid) != null) {
                    mView.finish()
                }
            }
        }
    }
}
