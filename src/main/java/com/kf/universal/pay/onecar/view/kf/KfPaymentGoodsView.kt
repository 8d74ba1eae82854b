/*
 * Shows one goods offer on the pay page as either a full card or a small folded tag, and reports
 * taps and analytics events. bindData picks the form, fills it through the lazily built inner view
 * holder, and puts it in as the only child. Both holders read the shared mCardListener when
 * tapped, and all events take their base parameters from getEventParam.
 */
package com.kf.universal.pay.onecar.view.kf

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.kf.universal.base.track.PayTracker as Analytics
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.biz.ui.IUniversalView
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.HighlightUtil
import com.kf.universal.pay.onecar.util.dp
import com.kf.universal.pay.onecar.util.resolveColor as getColor
import com.kf.universal.pay.onecar.util.loadImage
import com.kf.universal.pay.onecar.util.setRichText
import com.kf.universal.pay.onecar.view.onecar.ICardView
import com.kf.universal.pay.onecar.view.onecar.listener.GoodsClickListener
import com.kf.universal.pay.sdk.method.model.GoodsInfo

import org.json.JSONObject

class KfPaymentGoodsView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : FrameLayout(context, attributeSet) {

    /**
     * Replaced on every bind. Click handlers read it only when tapped, so they report to the
     * listener from the latest bind.
     */
    private var mCardListener: ICardView.CardListener? = null

    fun bindData(goodsData: GoodsInfo, callback: ICardView.CardListener) {
        mCardListener = callback
        // The full card is used when the goods are selected or there is no fold info, so
        // updateFoldData is only reached with non-null fold info.
        if (goodsData.selected == 1 || goodsData.goodsFoldInfo == null) {
            // Each holder keeps one view for reuse, so the old child must be removed first. Adding
            // a view that still has a parent throws.
            removeAllViews()
            mExpandView.updateExpandData(goodsData)
            addView(mExpandView.getView(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        } else {
            removeAllViews()
            mFoldView.updateFoldData(goodsData)
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // The folded tag keeps its own width and sits at the end edge. The full card fills the
            // width.
            layoutParams.gravity = Gravity.END
            addView(mFoldView.getView(), layoutParams)
        }

        // Sent on every bind, including a rebind of the same goods.
        Analytics.track("kf_pay_economic_card_sw", getEventParam(goodsData))
    }

    /** The goods card for the pay page: a tap tells the listener the goods' page and whether they are taken. */
    fun setData(goodsData: GoodsInfo, listener: GoodsClickListener) {
        // This only wraps the listener, so the shown form and the exposure event are the same as
        // with bindData.
        bindData(goodsData, object : ICardView.CardListener {
            override fun onClick(goodsId: String?, selected: Int) {
                listener.onGoodsClick(goodsData.goodsUrl, selected)
            }
        })
    }

    /**
     * Built on first use and reused by later binds.
     */
    private val mFoldView: GoodsFoldView by lazy { GoodsFoldView() }
    private val mExpandView: GoodsExpandView by lazy { GoodsExpandView() }

    inner class GoodsFoldView : IUniversalView {
        /**
         * Inflated without a parent, so the layout params come from addView in bindData.
         */
        private val foldView: View = LayoutInflater.from(context).inflate(R.layout.kf_payment_goods_fold_view, null)
        private val rootView: ConstraintLayout = foldView.findViewById(R.id.goods_root_view)
        private val goodsIcon: ImageView = foldView.findViewById(R.id.goods_icon)
        private val goodsDesc: TextView = foldView.findViewById(R.id.goods_desc)

        override fun getView(): View = foldView

        fun updateFoldData(goodsInfo: GoodsInfo) {
            // Safe only because bindData calls this just when goodsFoldInfo is non-null.
            val goodsFoldInfo = goodsInfo.goodsFoldInfo!!
            // The icon and text steps run before the colour parsing. If a colour string cannot be
            // parsed, they have still taken effect, and only the background falls back.
            val runCatching = runCatching {
                loadImage(context, goodsFoldInfo.goodsIcon, goodsIcon)
                goodsDesc.setRichText(goodsFoldInfo.deductionDes, getColor(context, R.color.color_FF00AA))
                val bgColor = Color.parseColor(goodsFoldInfo.bgColor)
                val strokeColor = Color.parseColor(goodsFoldInfo.wireframeColor)
                val gradientDrawable = GradientDrawable()
                gradientDrawable.setColor(bgColor)
                gradientDrawable.cornerRadius = dp(4).toFloat()
                // The stroke width is 1 pixel, not 1 dp.
                gradientDrawable.setStroke(1, strokeColor)
                rootView.background = gradientDrawable
            }
            if (runCatching.exceptionOrNull() != null) {
                // If any step above threw, the drawn background is replaced with the packaged tag
                // drawable.
                rootView.setBackgroundResource(R.drawable.bg_payment_goods_tag)
            }
            rootView.setOnClickListener {
                // A tap on the folded tag always asks for selection (1) and never for deselection.
                mCardListener?.onGoodsChanged(goodsInfo.goodsId, 1)
                val map = getEventParam(goodsInfo)
                map["type"] = 1
                Analytics.track("kf_pay_economic_card_button_ck", map)
            }
        }
    }

    inner class GoodsExpandView : IUniversalView {
        private val expandView: View = LayoutInflater.from(context).inflate(R.layout.kf_payment_goods_expand_view, null)
        private val goodsTag: ImageView = expandView.findViewById(R.id.goods_tag)
        private val goodsBg: ImageView = expandView.findViewById(R.id.goods_bg)
        private val goodsTopArrow: ImageView = expandView.findViewById(R.id.goods_top_arrow)
        private val goodsSelect: ImageView = expandView.findViewById(R.id.goods_select)
        private val goodsTitle: TextView = expandView.findViewById(R.id.goods_title)
        private val goodsDesc: TextView = expandView.findViewById(R.id.goods_desc)

        override fun getView(): View = expandView

        fun updateExpandData(goodsData: GoodsInfo) {
            loadImage(context, goodsData.bgImg, R.drawable.universal_bg_card_discount, goodsBg)
            loadImage(context, goodsData.goodsIcon, goodsTag)
            loadImage(context, goodsData.arrowIcon, goodsTopArrow)
            // Title colours come from resources; the 24 and true arguments are passed unchanged to
            // HighlightUtil.
            goodsTitle.text = HighlightUtil.setGoodsTitleHighlight(goodsData.goodsName, getColor(context, R.color.color_000D33), getColor(context, R.color.color_FE01A2),
                24, true)

            goodsDesc.text = goodsData.goodsDesc
            // Both branches set the drawable and the listener, so a reused card never keeps a link
            // from an earlier bind.
            if (goodsData.goodsUrl.isNullOrBlank()) {
                goodsDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                goodsDesc.setOnClickListener(null)
            } else {
                goodsDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.universal_ic_discount_info, 0)
                goodsDesc.setOnClickListener {
                    WebActivityIntent.startWebActivity(context, goodsData.goodsUrl)
                    Analytics.track("kf_pay_goods_icon_ck", getEventParam(goodsData))
                }
            }

            // This is taken at bind time, so the tap handler toggles against the bound state. The
            // icon is not changed here on tap, only on the next bind.
            val isChecked = goodsData.selected == 1
            goodsSelect.setImageResource(
                    if (isChecked) R.drawable.kf_pay_fee_checked else R.drawable.kf_pay_fee_unchecked)
            expandView.setOnClickListener {
                // Sends the opposite of the bound state: bound with selected = 1, a tap sends 0;
                // any other value sends 1.
                val selected: Int = if (isChecked) 0 else 1
                mCardListener?.onGoodsChanged(goodsData.goodsId, selected)
                val map = getEventParam(goodsData)
                map["type"] = selected
                Analytics.track("kf_pay_economic_card_button_ck", map)
            }
        }
    }

    /**
     * Returns a mutable map so callers can add "type" before tracking.
     */
    private fun getEventParam(info: GoodsInfo): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>("title" to info.title, "sku_id" to info.goodsId)
        try {
            // If extInfoStr is missing or not a JSON object, the constructor throws and the map is
            // returned without "sku_type".
            val extInfo = JSONObject(info.extInfoStr)
            // Gives 0 when "coupon_type" is absent or not a number.
            val couponType = extInfo.optInt("coupon_type", 0)
            map["sku_type"] = couponType
        } catch (e: Exception) {
            // do nothing
        }
        return map
    }
}
