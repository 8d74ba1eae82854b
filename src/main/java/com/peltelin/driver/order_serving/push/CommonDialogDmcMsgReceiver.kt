/*
 * Receives DMC pushes of type 991008 and acts only on messages for the order currently in
 * OrderCache. For the pick-up scene on an interceptable order, it parses the interceptInfo JSON
 * into an InterceptModel and hands it to InterceptHelper.handleIntercept. Null data, no current
 * order, an empty or different oid, a null type, a non-interceptable order or unparsable JSON each
 * end handling silently.
 */
package com.peltelin.driver.order_serving.push

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import com.peltelin.driver.order_serving.serving.util.InterceptHelper

/**
 * 通用弹窗的 DMC 推送接收，目前只用一个类型来处理拦截信息
 *
 **/
@ServiceProvider(DmcDiPushListener::class)
class CommonDialogDmcMsgReceiver: DmcDiPushListener<CommonDialogDmcResultMsg> {

    //比如可以返回多个，则再放到数组中用这个
    override fun getTargetMsgTypes(): IntArray = intArrayOf(991008)

    override fun onReceived(dmcMsg: DmcMsg<CommonDialogDmcResultMsg>) {
        Logger.getInstance().info("CommonDialogDmcMsgReceiver -> ", "msgType = ${getTargetMsgTypes()}, data = ${dmcMsg.data.toString()}")

        val msg: CommonDialogDmcResultMsg = dmcMsg.data ?: return
        val info = OrderCache.getInstance().currentOrder ?: return

        //判断消息是否属于本单
        if (TextUtil.isEmpty(msg.oid) || !msg.oid.equals(info.mOrderId, ignoreCase = false)) {//判断是否与本单相同，否则直接返回
            return
        }
        // Type values other than SCENE_TYPE_PICK_UP (1) fall through the when and nothing happens.
        val msgType: Int = msg.type ?: return
        when(msgType) {
            CommonDialogShowSceneType.SCENE_TYPE_PICK_UP -> {
                // The interceptable flag is checked before parsing, so JSON for a
                // non-interceptable order is never read.
                if (!info.isCanIntercept) {
                    return
                }
                val interceptModel = parseFromPushMsg(msg.interceptInfo) ?: return
                InterceptHelper.handleIntercept(interceptModel)
            }
        }
    }

    private fun parseFromPushMsg(json: String?): InterceptModel? {
        // Null or empty JSON returns null without calling Gson.
        if (TextUtil.isEmpty(json)) return null
        return try {
            Gson().fromJson(json, InterceptModel::class.java)
        } catch (t: Throwable) {
            null
        }
    }
}
