/*
 * Requests a pickup-point change for an order and, when the server accepts it, applies it to the
 * cached current order. onRequestModifyDeparture sends ModifyDepartureRequest, and a reply with
 * data and errno 0 goes to handleModifyDepartureResult. That method checks that the current order
 * exists, is not finished, has status 1 or below and has the same id. It then updates the
 * departure fields, speaks the returned TTS and broadcasts the result, which
 * parseModifyDepartureResult reads back from the received Intent.
 */
package com.peltelin.driver.order_serving.modifydeparture

import android.content.Intent
import android.media.AudioManager
import com.didi.sdk.business.api.ColorResolver
import com.didi.sdk.business.api.Logger
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.modifydeparture.request.ModifyDepartureRequest
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureMsg
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

object ModifyDepartureHelper {

    const val TAG = "ModifyDepartureHelper -> "

    /**
     * 改单广播，改单后，需要告诉司机
     */
    const val ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT = "action_departure_modified_by_passenger"

    /**
     * Extra key shared by sendModifyDepartureResultBroadcast and parseModifyDepartureResult; both
     * must use it for the model to be found.
     */
    private const val BUNDLE_DATA_MODIFY_DEPARTURE = "bundle_data_modify_departure"

    /**
     * Id of the last TTS task started by playTts, or -1 before any has started; it is kept so that
     * the next announcement can stop this one first.
     */
    private var mTtsTaskId = -1

    /**
     * 解析改单广播的数据
     */
    @JvmStatic
    fun parseModifyDepartureResult(intent: Intent): ModifyDepartureResultModel? {
        val resultData = intent.getSerializableExtra(BUNDLE_DATA_MODIFY_DEPARTURE)
        // Returns null when the extra is missing or is not a ModifyDepartureResultModel.
        if (resultData is ModifyDepartureResultModel) {
            return resultData
        }
        return null
    }

    /**
     * 调用改单接口
     */
    @JvmStatic
    fun onRequestModifyDeparture(modifyDepartureMsg: ModifyDepartureMsg?) {
        // A null message sends no request.
        if (modifyDepartureMsg == null) {
            return
        }

        val modifyDepartureNetCallback: NetCallback<ModifyDepartureResultModel> = object : NetCallback<ModifyDepartureResultModel> {
            override fun onReceiveResponse(url: String?, response: ModifyDepartureResultModel?) {
                // A null response passes through and is ignored.
                handleResponse(url, response)
            }

            override fun onReceiveError(url: String?, error: BaseNetResponse?) {
                // Errors are only logged, and the cached order is left unchanged.
                Logger.getInstance().info(TAG, "onRequestModifyDeparture error = " + error?.errno)
            }

            private fun handleResponse(url: String?, response: ModifyDepartureResultModel?) {
                // Replies without data, or with a non-zero errno, are dropped without logging;
                // only errno 0 changes the order.
                if (response?.data == null) {
                    return
                }
                if (response.errno == 0) {
                    handleModifyDepartureResult(response)
                }
            }
        }

        ModifyDepartureRequest().request(
            modifyDepartureMsg.orderId,
            modifyDepartureMsg.departure,
            modifyDepartureNetCallback
        )
    }

    /**
     * 处理改单结果
     */
    private fun handleModifyDepartureResult(response: ModifyDepartureResultModel?) {
        // 检查当前订单
        val currentOrder = OrderCache.getInstance().getValidCurrentOrder()
        if (currentOrder == null || currentOrder.isFinished()) {
            Logger.getInstance().info(TAG, "onReceiveResponse -> runningOrder is null or finished")
            return
        }

        // 获取接送乘客后，不能改单
        if (currentOrder.mStatus > 1) {
            // Reached for status 2 and above, while status 0 or 1 continues to the id check.
            Logger.getInstance().info(TAG, "onReceiveResponse -> runningOrder orderStatus = ${currentOrder.mStatus}, not getPassenger")
            return
        }

        // 检查orderId是否为同一单
        val respOrderId = response?.data?.orderId
        // If the reply names a different order, the current order is left untouched.
        if (!TextUtil.equals(respOrderId, currentOrder.mOrderId)) {
            Logger.getInstance().info(TAG, "onReceiveResponse -> orderId not same")
            return
        }

        // 更新内存数据
        response?.data?.let { data ->
            currentOrder.mFromLat = data.lat ?: 0.0
            // Missing coordinates become 0.0, while the address and POI id are copied as given,
            // including null.
            currentOrder.mFromLng = data.lng ?: 0.0
            currentOrder.mFromAddr = data.address
            currentOrder.mFromPoiId = data.poiId
        }

        // TTS播报
        val tts = response?.data?.tts
        // playTts skips null or empty text, so the broadcast below is still sent when no TTS is
        // returned.
        playTts(tts)

        // 通知改单
        sendModifyDepartureResultBroadcast(response)
    }

    /**
     * TTS播报
     */
    private fun playTts(tts: String?) {
        if (TextUtil.isEmpty(tts)) {
            return
        }
        // Stops the previous announcement before starting a new one, so a new result does not
        // speak over the last.
        if (mTtsTaskId != -1) {
            ColorResolver.getInstance().stop(mTtsTaskId)
        }
        // Plays on the music stream and keeps the returned id so that the next call can stop it.
        mTtsTaskId = ColorResolver.getInstance().play(tts, AudioManager.STREAM_MUSIC)
    }

    /**
     * 发送改单广播
     */
    private fun sendModifyDepartureResultBroadcast(response: ModifyDepartureResultModel?) {
        BroadcastUtil.sendBroadcastWithIntent(ACTION_RECEIVE_MODIFY_DEPARTURE_RESULT) {
            // The model goes in as an extra, and parseModifyDepartureResult reads it back with
            // getSerializableExtra.
            putExtra(BUNDLE_DATA_MODIFY_DEPARTURE, response)
        }
    }
}
