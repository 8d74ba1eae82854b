/*
 * Shows one discounted goods package from a GoodsInfo as a selectable card. The layout is inflated
 * once in init, and every call to update refills the child views. A null GoodsInfo hides the card.
 * Tapping the card reports a selection toggle to the listener set through addListener, and tapping
 * the info icon opens goodsUrl in a web screen. Exposures and clicks are sent to PayTracker with
 * parameters built by getEventParam.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.didichuxing.security.safecollector.AppInfoCollector
import com.kf.universal.base.track.PayTracker
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.HighlightUtil
import com.kf.universal.pay.onecar.util.ImageUtils as ImageLoaderUtil
import com.kf.universal.pay.sdk.method.model.GoodsInfo

import org.json.JSONObject

class UniversalPayDiscountPackageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr), ICardView {


    private val logoImage: ImageView
    private val selectedCornerImage: ImageView
    private val descText: TextView
    private val nameText: TextView
    private val priceText: TextView
    private val originPriceText: TextView
    private val descInfoIcon: ImageView
    private val labelText: TextView
    private val bgImage: ImageView

    /**
     * Set by addListener. While it is null, card taps are still tracked but no selection change is
     * reported.
     */
    private var cardListener: ICardView.CardListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.universal_pay_discount_package_view, this)
        logoImage = this.findViewById(R.id.universal_save_card_logo)
        selectedCornerImage = this.findViewById(R.id.universal_save_card_selected_corner)
        descText = this.findViewById(R.id.save_card_desc)
        nameText = this.findViewById(R.id.save_card_name)
        priceText = this.findViewById(R.id.save_card_price)
        originPriceText = this.findViewById(R.id.save_card_origin_price)
        descInfoIcon = this.findViewById(R.id.save_card_desc_info)
        labelText = this.findViewById(R.id.save_card_label)
        bgImage = this.findViewById(R.id.universal_save_card_bg)

    }


    /**
     * setOnClickListener replaces the previous handler, so each call swaps in lambdas that capture
     * this call's info instead of stacking handlers from earlier calls.
     */
    override fun update(info: GoodsInfo?) {
        info ?: run {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        setOnClickListener {
            // type is the requested new state: selected == 1 gives 0 (deselect), and any other
            // value, including 0 or 2, gives 1 (select). The same value goes to the listener and
            // into the click event.
            val type = if (info.selected == 1) 0 else 1
            cardListener?.onCardSelected(info.goodsId, type)
            val map = getEventParam(info)
            map["type"] = type
            PayTracker.track("kf_pay_economic_card_button_ck", map)
        }


        if (info.selected == 1) {
            selectedCornerImage.setImageResource(R.mipmap.universal_icon_checked)
        } else {
            selectedCornerImage.setImageResource(R.mipmap.member_icon_unchecked_dark)
        }

        // isEmpty treats null and an empty string alike and hides the label for both. The tag
        // exposure event fires only when the label is shown.
        if (TextUtils.isEmpty(info.priceTitle)) {
            labelText.visibility = GONE
        } else {
            labelText.visibility = VISIBLE
            labelText.text = info.priceTitle
            PayTracker.track("kf_pay_goods_tag_sw", getEventParam(info))
        }
        descText.text = info.goodsDesc
        nameText.text = HighlightUtil.highlightWithTextSize(info.goodsName, 24, 0)
        priceText.text = HighlightUtil.highlightWithTextSize(info.price, 24, 0)
        originPriceText.text = HighlightUtil.strikethrough("[${HighlightUtil.highlight(info.originPrice, ContextCompat.getColor(context, R.color.color_000000))}]")

        descInfoIcon.setOnClickListener {
            val intent = WebActivityIntent()
            intent.webUrl = info.goodsUrl
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Setting the package limits the intent to this app's own package, as reported by
            // AppInfoCollector.
            intent.`package` = AppInfoCollector.getPackageName(context)
            context.startActivity(intent)
            PayTracker.track("kf_pay_goods_icon_ck", getEventParam(info))
        }
        ImageLoaderUtil.loadImage(context, info.goodsIcon, logoImage)
        ImageLoaderUtil.loadImageWithDefault(context, info.bgImg, R.drawable.universal_bg_card_discount, bgImage)

        // This exposure event fires on every update call, so refreshing the card with unchanged
        // info tracks it again.
        PayTracker.track("kf_pay_economic_card_sw", getEventParam(info))
    }

    override fun addListener(listener: ICardView.CardListener) {
        this.cardListener = listener
    }

    /**
     * A fresh map is built on each call, so a caller can add keys such as type without touching
     * other events. For example, extInfoStr {"coupon_type":2} gives sku_type 2. Valid JSON without
     * coupon_type gives 0. A null or unparsable string throws and is caught, so sku_type is left
     * out.
     */
    private fun getEventParam(info: GoodsInfo): MutableMap<String, Any?> {
        var map = mutableMapOf<String, Any?>()
        map["title"] = info.title
        map["sku_id"] = info.goodsId
        try {
            val extInfo = JSONObject(info.extInfoStr)
            map["sku_type"] = extInfo.optInt("coupon_type", 0)
        } catch (e: Exception) {
            // extInfoStr missing or not valid JSON: sku_type is left out
        }

        return map
    }


}
