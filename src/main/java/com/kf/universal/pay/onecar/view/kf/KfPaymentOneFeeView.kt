/*
 * Shows one fee row, made of a description and a value, inside this frame, and hides the row when
 * both texts are blank. setData copies a PrepayDeductInfo's name, value and url into a
 * OneFeeViewData and passes it to bindData. bindData sets the texts and the description style.
 * When a link is present, it makes the description clickable to open the link in a web page and
 * record a tracking event.
 */
package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.kf.universal.base.track.PayTracker
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.dp
import com.kf.universal.pay.sdk.method.model.OneFeeViewData
import com.kf.universal.pay.sdk.method.model.PrepayDeductInfo

class KfPaymentOneFeeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val mView = LayoutInflater.from(context).inflate(
        R.layout.kf_payment_onefee_view, this)
    private val mFeeDesc: TextView = mView.findViewById(R.id.fee_desc)
    private val mFeeValue: TextView = mView.findViewById(R.id.fee_value)

    fun bindData(feeData: OneFeeViewData) {
        // The row is hidden only when both texts are null or blank. A single non-blank text keeps
        // it shown, so a row hidden by an earlier bind becomes visible again.
        if (feeData.feeDesc.isNullOrBlank() && feeData.feeValue.isNullOrBlank()) {
            mView.visibility = View.GONE
            return
        } else {
            mView.visibility = View.VISIBLE
        }
        mFeeDesc.text = feeData.feeDesc
        mFeeValue.text = feeData.feeValue
        mFeeDesc.setTextStyle(feeData.feeDescStyle.resId)

        val drawableRight: Int
        // Clearing the listener and the icon matters when the view is rebound from linked data to
        // unlinked data.
        if (feeData.linkUrl.isNullOrBlank()) {
            mFeeDesc.setOnClickListener(null)
            drawableRight = 0
        } else {
            mFeeDesc.compoundDrawablePadding = dp(4)
            mFeeDesc.setOnClickListener { doClick(feeData.feeDesc, feeData.linkUrl) }
            drawableRight = R.drawable.ic_more_i_gray
        }

        // A resource id of 0 removes any end icon set by an earlier bind, and the relative end
        // slot follows layout direction.
        mFeeDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRight, 0)
    }

    /** The pre-payment's deduction row: its name and value, its page. */
    fun setData(info: PrepayDeductInfo) {
        bindData(OneFeeViewData().apply {
            feeDesc = info.name
            feeValue = info.value
            linkUrl = info.url
        })
    }

    private fun doClick(feeDesc: String?, linkUrl: String?) {
        WebActivityIntent.startWebActivity(context, linkUrl)
        // The tracking call records the description text and url of the tapped link.
        PayTracker.track("kf_end_page_rulebt_ck", mapOf("txt" to feeDesc, "url" to linkUrl))
    }

}
