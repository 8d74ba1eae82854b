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

import com.didichuxing.security.safecollector.SafeCollector
import com.kf.universal.base.track.PayTracker
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.HighlightUtil
import com.kf.universal.pay.onecar.util.ImageUtils as ImageLoadUtil
import com.kf.universal.pay.sdk.method.model.GoodsInfo

class UniversalPayMemberCardView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), ICardView {

    private var mCardListener: ICardView.CardListener? = null

    private var mIVLogo: ImageView? = null
    private var mIVSelected: ImageView? = null
    private var mTVDesc: TextView? = null
    private var mTVName: TextView? = null
    private var mTVPrice: TextView? = null
    private var mTVOriginPrice: TextView? = null
    private var mIVDescInfo: ImageView? = null
    private var mTVLabel: TextView? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.universal_pay_member_card_view, this)
        mIVLogo = findViewById(R.id.universal_save_card_logo)
        mIVSelected = findViewById(R.id.universal_save_card_selected_corner)
        mTVDesc = findViewById(R.id.save_card_desc)
        mTVName = findViewById(R.id.save_card_name)
        mTVPrice = findViewById(R.id.save_card_price)
        mTVOriginPrice = findViewById(R.id.save_card_origin_price)
        mIVDescInfo = findViewById(R.id.save_card_desc_info)
        mTVLabel = findViewById(R.id.save_card_label)
    }

    override fun update(info: GoodsInfo?) {
        // A null info hides the card and leaves the earlier listeners and texts in place; they
        // take effect again only after a later non-null update.
        if (info == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        // The listener captures this info, so every update call replaces it and a click always
        // reports against the most recently bound goods.
        setOnClickListener {
            // Toggle: a selected card is deselected (0), otherwise selected (1)
            val type = if (info.selected == 1) 0 else 1
            mCardListener?.onCardSelected(info.goodsId, type)
            val data = HashMap<String, Any>()
            data["type"] = type
            data["title"] = info.title
            data["sku_id"] = info.goodsId
            PayTracker.track("kf_pay_economic_card_button_ck", data)
        }

        if (info.selected == 1) {
            mIVSelected?.setImageResource(R.mipmap.universal_icon_checked)
        } else {
            mIVSelected?.setImageResource(R.mipmap.member_icon_unchecked_dark)
        }

        // The label shows only when priceTitle is non-empty; its text is still set so a hidden
        // label holds the current value.
        mTVLabel?.visibility = if (TextUtils.isEmpty(info.priceTitle)) View.GONE else View.VISIBLE
        mTVLabel?.text = info.priceTitle
        mTVDesc?.text = info.goodsDesc
        // Name and price share size 24 and the same color so they read as one highlighted pair.
        mTVName?.text = HighlightUtil.highlightWithTextSize(info.goodsName, 24, ContextCompat.getColor(context, R.color.color_7A4612))
        mTVPrice?.text = HighlightUtil.highlightWithTextSize(info.price, 24, ContextCompat.getColor(context, R.color.color_7A4612))
        // The original price is colored, wrapped in brackets and then struck through as a whole,
        // brackets included.
        mTVOriginPrice?.text = HighlightUtil.strikethrough("[${HighlightUtil.highlight(info.originPrice, ContextCompat.getColor(context, R.color.color_000000))}]")

        mIVDescInfo?.setOnClickListener {
            val intent = WebActivityIntent().apply {
                webUrl = info.goodsUrl
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // The intent is pinned to the package name returned here, so the web page opens
                // inside this app and not in another app that handles the intent.
                `package` = SafeCollector.getPackageName(context)
            }
            context.startActivity(intent)
        }

        mIVLogo?.let { iv ->
            ImageLoadUtil.loadImage(context, info.goodsIcon, iv)
        }

        val data = HashMap<String, Any>()
        data["title"] = info.title
        data["sku_id"] = info.goodsId
        // This exposure event fires on every non-null update, so re-binding the same goods logs it
        // again.
        PayTracker.track("kf_pay_economic_card_sw", data)

    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and clicks before any call
     * notify nobody.
     */
    override fun addListener(listener: ICardView.CardListener) {
        mCardListener = listener
    }
}
