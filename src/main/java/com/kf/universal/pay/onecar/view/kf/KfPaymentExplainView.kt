/*
 * Shows one fee explanation row: bindData hides the whole view when there is no text, otherwise
 * logs an exposure event and lays the text out in one of two modes. A LINK type centres the styled
 * text and hides both side images; any other type places the text between an optional remote icon
 * and a more arrow. In either mode a non-blank url makes the whole view clickable, passing the url
 * to the caller's callback and logging a click event. Because the view can be bound again, each
 * branch resets the layout rules, drawables, visibilities and listener that the other branch may
 * have left.
 */
package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.kf.universal.base.track.PayTracker
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.dp
import com.kf.universal.pay.onecar.util.loadImage
import com.kf.universal.pay.onecar.util.resolveColor
import com.kf.universal.pay.onecar.util.setTextWithStyle
import com.kf.universal.pay.sdk.method.model.ActionType
import com.kf.universal.pay.sdk.method.model.PayBillDetail

class KfPaymentExplainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Inflating with this as root puts the layout's children directly under this LinearLayout, so
     * the three lookups below depend on the layout containing those ids.
     */
    private val mView = LayoutInflater.from(context).inflate(R.layout.kf_payment_explain_view,this)
    private val ivIcon = mView.findViewById<ImageView>(R.id.payment_explain_icon)
    private val tvDesc = mView.findViewById<TextView>(R.id.payment_explain_text)
    private val ivMore = mView.findViewById<ImageView>(R.id.payment_explain_more)

    init {
        orientation = VERTICAL
    }

    /**
     * Null info or blank text returns early, and only visibility changes, so the click listener
     * and layout state from an earlier bind stay on the hidden view.
     */
    fun bindData(explainInfo: PayBillDetail.ExplainInfo?,clickListener: (url :String) -> Unit) {
        if (explainInfo == null || explainInfo.text.isNullOrBlank()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The exposure event fires on every bind that has text, so binding the same data twice
        // logs it twice.
        trackEventSW(explainInfo.text,explainInfo.scene)
        if (explainInfo.type == ActionType.LINK) {
            tvDesc.text = explainInfo.text
            tvDesc.setTextWithStyle(explainInfo.text, resolveColor(context, R.color.color_FF00AA))
            (tvDesc.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                // START_OF and END_OF come from a previous non-link bind; left in place, they
                // would keep the text pinned between the icon and the arrow instead of centred.
                removeRule(RelativeLayout.START_OF)
                removeRule(RelativeLayout.END_OF)
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            // A link with no url gets no question icon and no click listener; those of an earlier
            // bind are cleared.
            if (!explainInfo.url.isNullOrBlank()) {
                tvDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.icon_fee_question,0)
                tvDesc.compoundDrawablePadding = dp(4)
                setOnClickListener {
                    clickListener.invoke(explainInfo.url)
                    PayTracker.track("kf_pay_feewarning_ck", mapOf("fee_tip_type" to explainInfo.text,"scene" to explainInfo.scene))
                }
            } else {
                tvDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                setOnClickListener(null)
            }
            // Both side images are hidden in link mode because the centred text does not sit
            // between them.
            ivIcon.visibility = View.GONE
            ivMore.visibility = View.GONE
        } else {
            if (explainInfo.iconUrl.isNullOrBlank()) {
                ivIcon.visibility = View.GONE
            } else {
                context.loadImage(explainInfo.iconUrl,ivIcon)
                ivIcon.visibility = View.VISIBLE
            }

            tvDesc.text = explainInfo.text
            // Clears the question drawable that a previous link bind may have added.
            tvDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            (tvDesc.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                // Reverses the link layout: the text goes back between the icon and the arrow.
                removeRule(RelativeLayout.CENTER_IN_PARENT)
                addRule(RelativeLayout.START_OF, R.id.payment_explain_more)
                addRule(RelativeLayout.END_OF, R.id.payment_explain_icon)
            }
            // With no url the arrow is hidden and any listener from an earlier bind is removed, so
            // the row does not react to taps.
            if (explainInfo.url.isNullOrBlank()) {
                ivMore.visibility = View.GONE
                setOnClickListener(null)
            } else {
                ivMore.visibility = View.VISIBLE
                setOnClickListener {
                    clickListener.invoke(explainInfo.url)
                    PayTracker.track("kf_pay_feewarning_ck",mapOf("fee_tip_type" to explainInfo.text,"scene" to explainInfo.scene))
                }
            }
        }
    }

    /**
     * Sends the exposure event, with the text as fee_tip_type and the scene, matching the keys of
     * the click event.
     */
    private fun trackEventSW(content : String,scene : Int) {
        PayTracker.track("kf_pay_feewarning_sw", mapOf("fee_tip_type" to content,"scene" to scene))
    }
}
