/*
 * Shows one fee-explanation row on a payment screen from a UniversalViewModel. setData resets the
 * row, then renders the first non-blank text source through HighlightUtil: an EXPLAIN action, then
 * the plain price explanation, then the over-limit explain info. A non-blank URL adds an icon,
 * swaps the background and makes the row clickable, passing url and text to the callback set by
 * setOnH5ClickListener. Each shown text is reported to PayTracker together with the model's scene.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.kf.universal.base.track.PayTracker
import com.kf.universal.pay.biz.model.UniversalViewModel
import com.kf.universal.pay.onecar.R
import com.didi.sdk.util.DisplayUtil as DensityUtil
import com.kf.universal.pay.onecar.util.HighlightUtil
import com.kf.universal.pay.sdk.method.model.ActionType
import com.kf.universal.pay.sdk.method.model.PayBillDetail

class ExplainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as root attaches the layout and returns this, so mView is the
     * ExplainView itself and its visibility hides the whole row.
     */
    private val mView: View = LayoutInflater.from(context).inflate(R.layout.universal_item_explain_view, this)
    private val mFeeExplainIconPrefix = mView.findViewById<ImageView>(R.id.universal_explain_icon_prefix)
    private val mFeeExplainIconSuffix = mView.findViewById<ImageView>(R.id.universal_explain_icon_suffix)
    private val mFeeContent = mView.findViewById<TextView>(R.id.universal_explain_content)
    /**
     * Captured once after inflation so setData can restore these values before each rebind.
     */
    private val mDefaultBackground = mView.background
    private val mDefaultPrefixVisibility = mFeeExplainIconPrefix.visibility
    private val mDefaultSuffixVisibility = mFeeExplainIconSuffix.visibility

    /**
     * Stays -1 until setData runs; trackEvent reports it as the scene.
     */
    private var mScene = -1

    fun setData(model: UniversalViewModel) {
        // Hidden first so a rebind with no text source leaves the row hidden; icons, background
        // and click listener from an earlier bind are reset to their initial state.
        mView.visibility = View.GONE
        mView.setOnClickListener(null)
        mView.background = mDefaultBackground
        mFeeExplainIconPrefix.visibility = mDefaultPrefixVisibility
        mFeeExplainIconSuffix.visibility = mDefaultSuffixVisibility
        mScene = model.scene
        // Only the first action of type EXPLAIN counts; later ones are ignored.
        val explainAction = model.actionTypes.firstOrNull { it.type == ActionType.EXPLAIN }
        // Example: an action name "Fee details" wins even if priceExplain is also set; a blank
        // name falls through to priceExplain.
        if (!explainAction?.name.isNullOrBlank()) {
            showPriceExplain(explainAction!!.name, explainAction.url)
            // Returning here skips showBigIcon, so the two plain explain paths never load the
            // icon.
            return
        } else if (!model.priceExplain.isNullOrBlank()) {
            showPriceExplain(model.priceExplain, model.priceExplainUrl)
            return
        } else if (model.priceExplainInfo?.text.isNullOrBlank().not()) {
            // 超支说明
            showOverPriceExplain(model.priceExplainInfo)
        }
        if (!model.iconUrl.isNullOrBlank()) {
            // Also reached when no text source applies; the row then stays GONE even though the
            // prefix icon is set visible.
            showBigIcon(model.iconUrl)
        }
    }

    /**
     * Read at click time, so it can be set before or after setData.
     */
    private var onH5ClickListener: ((String, String) -> Unit)? = null

    private fun showOverPriceExplain(overPriceExplain: PayBillDetail.ExplainInfo) {
        mView.visibility = View.VISIBLE
        mFeeContent.text = HighlightUtil.highLight(overPriceExplain.text)
        if (overPriceExplain.url.isNullOrBlank().not()) {
            // The over-limit case uses the suffix icon, unlike showPriceExplain, which uses the
            // prefix icon.
            mFeeExplainIconSuffix.visibility = View.VISIBLE
            mView.background =
                mView.resources.getDrawable(R.drawable.universal_over_pay_explain_bg, null)
            // Passes the url first and the displayed text second.
            mView.setOnClickListener { onH5ClickListener?.invoke(overPriceExplain.url, overPriceExplain.text) }
        }
        trackEvent(overPriceExplain.text)
    }

    private fun showPriceExplain(text: String, url: String?) {
        mView.visibility = View.VISIBLE
        mFeeContent.text = HighlightUtil.highLight(text)
        if (!url.isNullOrBlank()) {
            mFeeExplainIconPrefix.visibility = View.VISIBLE
            mView.background = mView.resources.getDrawable(R.drawable.universal_bg_pay_fee_explain_h5, null)
            mView.setOnClickListener { onH5ClickListener?.invoke(url, text) }
        }
        trackEvent(text)
    }

    fun setOnH5ClickListener(listener: (String, String) -> Unit) {
        onH5ClickListener = listener
    }

    private fun showBigIcon(iconUrl: String?) {
        if (!iconUrl.isNullOrBlank()) {
            mFeeExplainIconPrefix.visibility = View.VISIBLE
            (mFeeExplainIconPrefix.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                DensityUtil.dp2px(context, 10f)
            Glide.with(context).load(iconUrl)
                .error(R.drawable.universal_fee_down_feel)
                .into(mFeeExplainIconPrefix)
        }
    }

    private fun trackEvent(content: String) {
        val map = mutableMapOf<String, Any>()
        map["fee_tip_type"] = content
        map["scene"] = mScene
        // Fires once per bind that shows text, with the text under fee_tip_type.
        PayTracker.track("kf_pay_feewarning_sw", map)
    }
}
