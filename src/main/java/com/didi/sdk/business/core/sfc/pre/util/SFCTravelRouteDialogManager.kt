/*
 * Fetches a trip's route by travel id and shows it in a dialog on the current top activity.
 * processTravelRouteShowDialog shows a loading indicator and runs SFCQueryRouteRequest. Both
 * callbacks hide the indicator. On success the route model goes to showTravelRouteDialog; on
 * failure the server message is shown as a toast. mDialogFragment is the shared state: it is set
 * after showing, cleared by the dialog's dismiss listener or by closeRouteDialog, and checked so a
 * second dialog isn't opened while one is showing.
 */
package com.didi.sdk.business.core.sfc.pre.util

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ApiNavigator
import com.didi.sdk.business.api.ActivityProvider
import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.sfc.pre.dialog.SFCTravelRouteScheduleDialogFragment
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.business.core.sfc.pre.request.SFCQueryRouteRequest
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.tools.utils.ActivityValidator
import com.didi.sdk.tools.utils.StringUtils

/**
 * 行程路径弹窗管理单例类
 *
 */
object SFCTravelRouteDialogManager {

    const val TAG = "TravelRouteDialogManager -> "
    /**
     * Holds the dialog this manager last showed, or null once it has been dismissed through the
     * listener or closeRouteDialog.
     */
    private var mDialogFragment: SFCTravelRouteScheduleDialogFragment? = null

    /**
     * 查询行程路径，成功后展示弹窗
     */
    @JvmStatic
    fun processTravelRouteShowDialog(travelId: String?) {
        // A null or empty id returns at once, with no loading indicator and no request.
        if (StringUtils.isEmpty(travelId)) {
            return
        }

        // Every path after this point hides the indicator in one of the two callbacks.
        ApiNavigator.getInstance().showLoading()
        SFCQueryRouteRequest().query(travelId, object : NetCallback<SFCQueryRouteResponse> {
            override fun onReceiveResponse(requestId: String?, response: SFCQueryRouteResponse?) {
                ApiNavigator.getInstance().hideLoading()
                val model = (response as SFCQueryRouteResponse?)
                // Three cases count as failure: a null response, a missing routeDialog, or a
                // non-zero errno. When the response is null the toast text is null too.
                if (model == null || model.routeDialog == null || model.errno != 0) {
                    ToastManager.getInstance().showToast(model?.errmsg)
                } else {
                    // travelId is known to be non-empty here, so toString() only turns the String?
                    // into the non-null String the dialog needs.
                    showTravelRouteDialog(travelId.toString(), model.routeDialog)
                }
            }

            override fun onReceiveError(requestId: String?, netResponse: BaseNetResponse?) {
                ApiNavigator.getInstance().hideLoading()
                ToastManager.getInstance().showToast(netResponse?.errmsg)
            }
        })
    }

    /**
     * 在顶层页面展示行程路径弹窗
     */
    private fun showTravelRouteDialog(travelId: String, model: SFCRouteDialogModel) {
        val dialog = mDialogFragment
        // Stops a second dialog from stacking on top of one that is still visible.
        if (null != dialog && dialog.isShowing) {
            Logger.getInstance().info(TAG, "HomeDmcCenterDialogFragment isShowing")
            return
        }
        val activity = ActivityProvider.getInstance().topActivity
        if (ActivityValidator.isIllegal(activity)) {
            Logger.getInstance().info(TAG, "HomeDmcCenterDialogFragment topActivity is illegal")
            return
        }
        // A top activity that is not a FragmentActivity cannot host the DialogFragment, so the
        // dialog is skipped and only a log line is written.
        val fragmentActivity = if (activity is FragmentActivity) activity else null
        val fragmentManager = fragmentActivity?.supportFragmentManager
        if (null == fragmentManager) {
            Logger.getInstance().info(TAG,
                    "HomeDmcCenterDialogFragment topActivity not is FragmentActivity, or fragmentManager == null")
            return
        }
        val newDialog = SFCTravelRouteScheduleDialogFragment.newInstance(travelId, model)
        // Clearing the reference on dismiss lets the next query show a fresh dialog.
        newDialog.setOnCloseListener(object : SFCTravelRouteScheduleDialogFragment.OnDismissListener {
            override fun onDismiss() {
                mDialogFragment = null
            }
        })
        newDialog.showDialog(fragmentManager)
        // The reference is stored only after showDialog has been called.
        mDialogFragment = newDialog
    }

    /**
     * 关闭弹窗
     */
    @JvmStatic
    fun closeRouteDialog() {
        val dialog = mDialogFragment
        // If the dialog is not showing, the reference is left as it is.
        if (null != dialog && dialog.isShowing) {
            dialog.dismiss()
            mDialogFragment = null
        }
    }
}
