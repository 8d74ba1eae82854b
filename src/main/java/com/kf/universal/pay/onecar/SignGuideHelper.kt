/*
 * Shows a guide bubble for each channel inside a RelativeLayout and runs the signing flow for a
 * channel through SignManager. addBubbleView places the bubble below a list item and records
 * closed channel ids in a map shared across calls. doSign builds the request from the global pay
 * params and reports back only on a successful sign for the same channel. showSignDialog runs its
 * confirm action on that success.
 */
package com.kf.universal.pay.onecar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.didi.payment.sign.constant.KFSignParms
import com.didi.payment.sign.sdk.open.callback.SignResultListener
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.sdk.sign.SignManager
import com.didi.payment.sign.utils.SignUtils
import com.kf.universal.base.track.params.GlobalParams
import com.kf.universal.open.param.UniversalPayParams
import com.kf.universal.pay.onecar.util.dpToPx
import com.kf.universal.pay.onecar.view.onecar.PayGuideSignBubbleView
import com.kf.universal.pay.sdk.method.model.SignGuideModel

object SignGuideHelper {

    /**
     * Holds the channel ids whose bubble was closed. Entries are only ever set to true and never
     * removed here, so a closed bubble stays hidden for as long as this object lives.
     */
    private val mBubbleClosedMap = HashMap<Int, Boolean>()

    /**
     * 添加指引气泡
     */
    fun addBubbleView(
        context: Context,
        container: RelativeLayout,
        guideModel: SignGuideModel,
        itemView: View?,
        bubbleView: PayGuideSignBubbleView,
        isLast: Boolean
    ) {
        if (itemView != null) {
            //关闭后，相同id，不再展示
            if (mBubbleClosedMap[guideModel.channelId] == true) {
                return
            }
            // The close action marks the channel as closed before it detaches the bubble, so later
            // calls for the same id return early.
            bubbleView.setContent(guideModel.guideInfo, isLast) {
                mBubbleClosedMap[guideModel.channelId] = true
                container.removeView(bubbleView)
            }
            val offset = 16f
            // For example, if a non-last item's bottom is 300px, the bubble's top is 300 minus
            // 16dp in pixels. For the last item, 90dp is subtracted instead, which pulls the
            // bubble higher.
            val topMargin = itemView.bottom - (if (isLast) 90f else offset).dpToPx()
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.topMargin = topMargin
            params.rightMargin = 18f.dpToPx()
            // A view can have only one parent, so the bubble is removed from any earlier container
            // before it is added.
            val parent = bubbleView.parent as? ViewGroup
            parent?.removeView(bubbleView)
            container.addView(bubbleView, params)
        }
    }

    /** The sign of the guide's channel; once it is signed, the confirm runs. */
    fun showSignDialog(context: Context?, signGuideModel: SignGuideModel?, onConfirm: () -> Unit) {
        doSign(context, signGuideModel) { isSuccess -> if (isSuccess) onConfirm() }
    }

    /**
     * 签约查询和签约
     */
    fun doSign(context: Context?, signGuideModel: SignGuideModel?, callback: (isSuccess: Boolean) -> Unit) {
        // These early returns end without calling the callback, and so does the one for missing
        // pay params below.
        if (context == null || signGuideModel == null || signGuideModel.isSigned) {
            return
        }

        val universalParams = GlobalParams.getPayParams() ?: return
        val signParam = SignParam().apply {
            channelId = signGuideModel.channelId
            bindType = 24
        }
        val kfSignParam = getRequestParams(universalParams)
        SignManager.sign(
            kfSignParam,
            context as? FragmentActivity,
            signParam,
            true,
            object : SignResultListener {
                override fun onSignResult(isSuccess: Boolean, channelId: Int) {
                    // A failure, or a result for a different channel, is ignored, so this code
                    // never calls the callback with false.
                    if (isSuccess && signGuideModel.channelId == channelId) {
                        callback(true)
                        SignUtils.notifyStatus(
                            context as? FragmentActivity,
                            kfSignParam.requestParams,
                            "end"
                        )
                    }
                }
            })
    }

    private fun getRequestParams(payParams: UniversalPayParams) = KFSignParms().apply {
        token = payParams.outToken
        requestParams = mapOf(
            "token" to payParams.outToken,
            "cityid" to payParams.cityId,
            "appid" to payParams.appID,
            "access_key_id" to payParams.accessKeyId
        )
    }

}
