/*
 * Shows either a tappable fee-question link or a title and description explaining a fee, chosen by
 * whether the model has a non-empty url. The init block inflates the layout into this view before
 * setData runs. Showing the link sends an exposure event, and each tap sends a click event, both
 * tagged with the model's scene.
 */
package com.kf.universal.pay.onecar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.kf.universal.base.track.PayTracker
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.bean.FeeExplainModel

class FeeExplainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attaching the inflated layout as this view's child lets every requireViewById in setData
     * find its ids here.
     */
    init {
        LayoutInflater.from(getContext())
            .inflate(
                R.layout.universal_fee_explain_view, this, true
            )
    }

    /**
     * A non-empty url takes priority: only the question link is shown and title/desc are ignored.
     * The section not used by this call is hidden, so a reused view shows only the current data.
     */
    fun setData(model: FeeExplainModel, callback: (url: String) -> Unit) {
        val url = model.url
        if (!url.isNullOrEmpty()) {
            val questionLink = requireViewById<View>(R.id.layout_fee_question)
            questionLink.visibility = View.VISIBLE
            requireViewById<View>(R.id.layout_fee_explain).visibility = View.GONE
            PayTracker.trackEvent("kf_end_price_questions_sw", mapOf("scene" to model.scene))
            // setOnClickListener replaces any earlier listener, so a reused view calls only the
            // latest callback.
            questionLink.setOnClickListener {
                // The callback runs before the click event is tracked.
                callback(model.url!!)
                PayTracker.trackEvent("kf_end_price_questions_ck", mapOf("scene" to model.scene))
            }
        } else {
            requireViewById<View>(R.id.layout_fee_question).visibility = View.GONE
            // If title and desc are both null or whitespace-only (e.g. title " " and desc null),
            // this returns and leaves the explain section's visibility and text unchanged.
            if (model.title.isNullOrBlank() && model.desc.isNullOrBlank()) {
                return
            }
            val explainLayout = requireViewById<View>(R.id.layout_fee_explain)
            explainLayout.visibility = View.VISIBLE
            val explainTitleTv = requireViewById<TextView>(R.id.tv_explain_title)
            explainTitleTv.text = model.title
            val explainDescTv = requireViewById<TextView>(R.id.tv_explain_desc)
            explainDescTv.text = model.desc
        }
    }
}
