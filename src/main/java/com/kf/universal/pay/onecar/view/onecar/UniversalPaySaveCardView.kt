/*
 * Shows one GoodsInfo offer as a selectable card, or hides the card when given null. update fills
 * in the name, price, optional label, struck-through original price and selection icon, and sets
 * the click handlers again each time, so they use the latest info. A card click reports the
 * flipped selection to the one registered CardListener and logs a click event. The info icon opens
 * the goods URL in a web page, and every non-null update logs a show event. priceDefaultTopMargin
 * is read once after inflation so that later updates can restore the price margin.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.didi.sdk.util.DisplayUtil as ScreenUtil
import com.didichuxing.security.safecollector.SafeCollector
import com.kf.universal.base.track.PayTracker
import com.kf.universal.base.web.WebActivityIntent
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.util.HighlightUtil
import com.kf.universal.pay.sdk.method.model.GoodsInfo

class UniversalPaySaveCardView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), ICardView {
    private var selectedIcon: ImageView? = null
    private var descText: TextView? = null
    private var nameText: TextView? = null
    private var priceText: TextView? = null
    private var originPriceText: TextView? = null
    private var descInfoIcon: ImageView? = null
    private var labelText: TextView? = null
    private var listener: ICardView.CardListener? = null
    private var priceDefaultTopMargin = 0

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.universal_pay_save_card_view, this)
        selectedIcon = findViewById(R.id.universal_save_card_selected_corner)
        descText = findViewById(R.id.save_card_desc)
        nameText = findViewById(R.id.save_card_name)
        priceText = findViewById(R.id.save_card_price)
        originPriceText = findViewById(R.id.save_card_origin_price)
        descInfoIcon = findViewById(R.id.save_card_desc_info)
        labelText = findViewById(R.id.save_card_label)
        // If the price view's layout params are not margin params, 0 is stored and used as the
        // default margin.
        priceDefaultTopMargin = (priceText?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    }

    override fun update(info: GoodsInfo?) {
        if (info == null) {
            // The earlier text and click handlers stay in place while the card is hidden.
            visibility = GONE
            return
        }
        visibility = VISIBLE


        setOnClickListener {
            // A click flips the stored state rather than setting it: selected 1 sends 0, and any
            // other value sends 1. The icon does not change here; it changes only when update is
            // called again with new info.
            val selected = info.selected != 1
            listener?.onClick(info.goodsId, if(selected) 1 else 0)
            val map = HashMap<String, Any>()
            map["type"] = if(selected)  1 else 0
            map["title"] = info.title
            map["sku_id"] = info.goodsId
            PayTracker.track("kf_pay_economic_card_button_ck", map)
        }

        if (info.selected == 1) {
            selectedIcon?.setImageResource(R.mipmap.universal_icon_checked)
        } else {
            selectedIcon?.setImageResource(R.mipmap.universal_icon_unchecked_dark)
        }

        // The label is hidden when priceTitle is null or empty.
        labelText?.visibility = if (TextUtils.isEmpty(info.priceTitle)) {
            GONE
        } else {
            VISIBLE
        }
        labelText?.text = info.priceTitle
        descText?.text = info.goodsDesc
        nameText?.text = HighlightUtil.highlightWithTextSize(info.goodsName, 24, ContextCompat.getColor(context, R.color.color_FE01A2))
        priceText?.text = HighlightUtil.highlightWithTextSize(info.price, 22, ContextCompat.getColor(context, R.color.color_000000))

        // With no label above the price, the price gets a fixed 21dp top margin. A later update
        // that brings a label back restores the layout's original margin.
        if (TextUtils.isEmpty(info.priceTitle)) {
            // This expects the price view's params to be ConstraintLayout.LayoutParams. On a
            // density-2.0 screen, 21dp gives 42px, and toInt drops any fraction.
            val lp = priceText?.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = ScreenUtil.dp2px(context, 21f).toInt()
            priceText?.layoutParams = lp

        } else {
            (priceText?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = priceDefaultTopMargin
                priceText?.layoutParams = it
            }
        }

        // The original price is put inside square brackets and the whole string is struck through,
        // so "30" shows as a struck "[30]".
        originPriceText?.text = HighlightUtil.strikethrough(
            "[" + HighlightUtil.highlight(
                info.originPrice,
                ContextCompat.getColor(
                    context,
                    R.color.color_000000
                )
            ) + "]"
        )
        // The handler keeps this call's info, so the URL opened is the one from the latest update.
        descInfoIcon?.setOnClickListener {
            //在这里直接打开webview展示card url
            val kfIntent = WebActivityIntent()
            kfIntent.setWebUrl(info.goodsUrl)
            kfIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            kfIntent.setPackage(SafeCollector.getPackageName(context))
            context.startActivity(kfIntent)
        }

        // The show event is sent on every non-null update, so updating the card again logs another
        // show.
        val map = HashMap<String, Any>()
        map["title"] = info.title
        map["sku_id"] = info.goodsId
        PayTracker.track("kf_pay_economic_card_sw", map)
    }

    /**
     * Only one listener is held, so each call replaces the one before.
     */
    override fun addListener(listener: ICardView.CardListener) {
        this.listener = listener
    }
}
