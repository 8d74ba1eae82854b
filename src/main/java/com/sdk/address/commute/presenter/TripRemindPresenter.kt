/*
 * Loads a user's commute reminder settings (to-work time, to-home time and a trip-message switch)
 * through CommuteInfoModel and pushes them into an ITripRemindContract view. A single CommuteParam
 * is built once from the AddressParam, and every edit sends a copy of it with one field changed.
 * Both the read and the update callbacks treat a null result or a nonzero errno as failure. They
 * skip all view work once the view reports it is finishing.
 */
package com.sdk.address.commute.presenter

import android.content.Context
import com.didi.sdk.util.ToastHelper
import com.sdk.address.R
import com.sdk.address.model.CommuteInfoModel
import com.sdk.poibase.PoiLogger
import com.sdk.address.util.CommonAddressTrack
import com.sdk.address.util.NetworkExceptionChecker
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.CommuteCallback
import com.sdk.poibase.model.commute.CommuteInfo
import com.sdk.poibase.model.commute.CommuteParam
import com.sdk.poibase.model.commute.CommuteResult
import java.io.IOException

class TripRemindPresenter(
    private val targetView: ITripRemindContract.IView,
    private val context: Context,
    private val addressParam: AddressParam<*, *>
) : ITripRemindContract.IPresenter {
    private val commuteInfoModel: CommuteInfoModel = CommuteInfoModel(context)
    /**
     * Built once per presenter, and never reassigned; each update method copies it before changing
     * a field, so this object is never changed by them.
     */
    private val commuteParam: CommuteParam = CommuteParam.getCommuteParam(addressParam)

    override fun getCommuteInfo() {
        PoiLogger.info(TAG, "getCommuteInfo()")
        commuteInfoModel
            .getCommuteInfo(commuteParam, object : CommuteCallback<CommuteResult> {
                override fun onSuccess(commuteResult: CommuteResult?) {
                    PoiLogger.info(TAG, "onSuccess() commuteResult== $commuteResult")
                    val commuteInfo: CommuteInfo? = commuteResult?.commuteInfo
                    // A missing result or missing commuteInfo goes through the same path as a
                    // request failure.
                    if (commuteResult == null || commuteInfo == null) {
                        onFail(null);
                        return
                    }

                    if (commuteResult.errno != 0) {
                        onFail(null);
                        return
                    }

                    // Stops here so a closing screen is not updated.
                    if (targetView.isFinishing()) {
                        return
                    }

                    // A null or empty time leaves whatever the view already shows.
                    if (!commuteInfo.toWorkTime.isNullOrEmpty()) {
                        targetView.setWorkTime(commuteInfo.toWorkTime)
                    }

                    if (!commuteInfo.toHomeTime.isNullOrEmpty()) {
                        targetView.setHomeTime(commuteInfo.toHomeTime)
                    }

                    // Only the value 1 turns the switch on; 0 or any other number shows it off.
                    targetView.setTripMessageTips(commuteInfo.isTripMessageTipsOpen == 1)
                    targetView.setContentVisible(true)
                }

                override fun onFail(exception: IOException?) {
                    PoiLogger.info(TAG, "onFail() Error: $exception")
                    if (targetView.isFinishing()) {
                        return
                    }

                    // A failed load just hides the content; unlike updates, no toast is shown.
                    targetView.setContentVisible(false)
                }
            })
    }

    override fun updateWorkTime(
        oldTime: String,
        newTime: String?
    ) {
        PoiLogger.info(TAG, "updateWorkTime() oldTime== $oldTime  newTime== $newTime")
        if (newTime.isNullOrEmpty()) {
            return
        }

        // Skips a request when nothing changed, e.g. old "08:30" and new "08:30".
        if (oldTime.equals(newTime)) {
            return
        }

        val param = commuteParam.copy()
        param.toWorkTime = newTime
        updateCommuteInfo(param) {
            // Runs only after the server accepts the change, so the view never shows an unsaved
            // time.
            targetView.setWorkTime(newTime)
        }
    }

    override fun updateHomeTime(
        oldTime: String,
        newTime: String?
    ) {
        PoiLogger.info(TAG, "updateHomeTime() oldTime== $oldTime  newTime== $newTime")
        if (newTime.isNullOrEmpty()) {
            return
        }

        if (oldTime.equals(newTime)) {
            return
        }

        val param = commuteParam.copy()
        param.toHomeTime = newTime
        updateCommuteInfo(param) { targetView.setHomeTime(newTime) }
    }

    override fun updateTripMessageTips(isSwitchOn: Boolean) {
        val param = commuteParam.copy()
        // Maps the switch to the numeric flag, e.g. on gives 1.
        param.commute_push_switch = if (isSwitchOn) 1 else 0
        updateCommuteInfo(param) {
            targetView.setTripMessageTips(isSwitchOn)
            // The tracking event is sent only on a confirmed update and carries the flag actually
            // sent.
            CommonAddressTrack.kf_address_setting_item_ck(CommonAddressTrack.BUSINESS_LINE_KF,
                CommonAddressTrack.FUNCTION_NAME_COMMUTE_MSG, param.commute_push_switch)
        }
    }

    /**
     * Shared by all three update methods; the commuteParam argument shadows the field, so the
     * edited copy is what gets sent.
     */
    private fun updateCommuteInfo(
        commuteParam: CommuteParam,
        onSuccess: () -> Unit
    ) {
        PoiLogger.info(TAG, "getCommuteInfo()")
        // Loading stays visible until a callback hides it; if the view is finishing, neither
        // callback hides it.
        targetView.showLoading(true)
        commuteInfoModel.updateCommuteInfo(commuteParam, object : CommuteCallback<CommuteResult> {
            override fun onSuccess(commuteResult: CommuteResult?) {
                PoiLogger.info(TAG, "onSuccess() commuteResult== $commuteResult")
                if (commuteResult == null) {
                    onFail(null);
                    return
                }

                if (commuteResult.errno != 0) {
                    onFail(null);
                    return
                }

                if (targetView.isFinishing()) {
                    return
                }

                targetView.hideLoading()
                onSuccess.invoke()
            }

            override fun onFail(exception: IOException?) {
                PoiLogger.info(TAG, "onFail() Error: $exception")
                if (targetView.isFinishing()) {
                    return
                }
                // 隐藏加载弹框
                targetView.hideLoading()
                // Chooses the network error message or the general one, based on how
                // NetworkExceptionChecker classifies the exception.
                if (NetworkExceptionChecker.isNetworkException(exception)) {
                    ToastHelper.showToast(context, R.string.poi_one_address_error_net)
                } else { // 其他异常
                    ToastHelper.showToast(context, R.string.poi_one_address_error_message)
                }
            }
        })
    }

    companion object {
        private const val TAG = "TripRemindPresenter"
    }
}
