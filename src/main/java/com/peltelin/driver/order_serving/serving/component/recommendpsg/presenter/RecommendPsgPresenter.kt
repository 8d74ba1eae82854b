/*
 * Loads a passenger recommendation for an order and shows or hides a view based on the result. The
 * expected order of calls is setView, onCreatePage, getRecommendPsgInfo, then openDialog, with
 * onDestroyPage at the end. A response is accepted only when it is non-null, has errno 0, has type
 * 1 and has non-empty content. Each accepted response is stored in mData, which openDialog later
 * uses to open a popup dialog.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.content.Context
import android.view.View
import com.didi.sdk.business.api.ColorResolver
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.recommendpsg.net.RecommendPsgRequest
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgView
import com.peltelin.driver.ui.dialog.ServingPopupDialogFragment
import com.peltelin.driver.util.TrackUtils

class RecommendPsgPresenter(context: Context) {
    private var mView: IRecommendPsgView? = null
    /**
     * Replaced by each accepted response. Errors and rejected responses hide the view but leave
     * the stored value unchanged.
     */
    private var mData: RecommendPsgResponse.Data? = null

    fun setView(view: IRecommendPsgView) {
        mView = view
    }

    fun onCreatePage() {
        // Gives the attached view a reference back to this presenter. Does nothing if setView was
        // not called.
        mView?.setPresenter(this)
    }

    fun openDialog() {
        mData?.let {
            // The dialog opens only when data has been stored and its name is non-empty. The click
            // is tracked only in that case.
            if (!TextUtil.isEmpty(it.name)) {
                ServingPopupDialogFragment.startFragment(it)
                TrackUtils.trackD2pIconClick()
            }
        }
    }

    fun getRecommendPsgInfo(oid: String) {
        // Each call creates a new request, and its callbacks read mView when the response arrives,
        // not when the request starts.
        val request = RecommendPsgRequest()
        request.recommendPassenger(oid, object : NetCallback<RecommendPsgResponse> {
            override fun onReceiveResponse(s: String?, response: RecommendPsgResponse?) {
                handleResponse(response)
            }

            override fun onReceiveError(s: String?, error: BaseNetResponse?) {
                mView?.setViewVisible(View.GONE)
            }

            private fun handleResponse(response: RecommendPsgResponse?) {
                // A null response or any non-zero errno, for example 1, hides the view.
                if (response == null || response.errno != 0) {
                    mView?.setViewVisible(View.GONE)
                    return
                }

                val data = response.data
                // type 1 with content "a" is shown. type 2, or type 1 with empty content, is
                // hidden.
                if (data != null && data.type == 1 && !TextUtil.isEmpty(data.content)) {
                    mData = data
                    mView?.setViewVisible(View.VISIBLE)
                    mView?.setRecommendInfo(data)
                    if (!TextUtil.isEmpty(data.iconUrl)) {
                        // A null colorId is resolved as color id 0.
                        ColorResolver.getInstance().load(data.iconUrl, ColorResolver.getInstance().resolveColor(data.colorId ?: 0))
                    }
                    TrackUtils.trackHomeHotmapShow()
                } else {
                    mView?.setViewVisible(View.GONE)
                }
            }
        })
    }

    /**
     * Releases mView; a request still in flight no longer updates the view after this call.
     */
    fun onDestroyPage() {
        mView = null
    }
}
