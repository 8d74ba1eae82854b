/*
 * Card that presents a good-order offer from GoodOrderInfo.CardInfo. refreshCardInfo hides the
 * card when the data is null; otherwise it fills the title and advantage icons, the subtitle, the
 * advantage title and a detail button. Each refresh that shows the card reports a card-show stat
 * through ModeSettingsStat. Tapping the button routes to the card's jump URL, sends a local
 * action_close_page broadcast and reports a card click. The child views are looked up once in
 * init, so each refresh only rebinds data.
 */
package com.didi.sdk.business.core.modesettings.view.widgets.goodorder

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.modesettings.ModeSettingsStat
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo
import com.didi.sdk.foundation.tools.setTextOrEmpty
import com.didi.sdk.tools.utils.ClickUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

class GoodOrderCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mTitleIv: NetImageView
    private val mSubTitleTv: KfTextView
    private val mAdvantageIcon: NetImageView
    private val mAdvantageTitle: KfTextView
    private val mGoDetailBtn: KfTextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.hh_modesettings_layout_good_order_card, this)
        mTitleIv = view.requireViewById(R.id.good_order_card_title_iv)
        mSubTitleTv = view.requireViewById(R.id.good_order_card_sub_title_tv)
        mAdvantageIcon = view.requireViewById(R.id.good_order_card_advantage_icon)
        mAdvantageTitle = view.requireViewById(R.id.good_order_card_advantage_title)
        mGoDetailBtn = view.requireViewById(R.id.good_order_card_go_detail_btn)
    }

    fun refreshCardInfo(cardInfo: GoodOrderInfo.CardInfo?) {
        if (cardInfo == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // This is reported on every refresh with non-null data, so refreshing the same card twice
        // counts two shows.
        ModeSettingsStat.reportCardShow()
        // Each icon is shown only when its URL is non-empty; otherwise it is set to GONE, so an
        // image from an earlier refresh stays hidden.
        if (!StringUtils.isEmpty(cardInfo.titleIconUrl)) {
            mTitleIv.setImageUrl(cardInfo.titleIconUrl)
            mTitleIv.visibility = View.VISIBLE
        } else {
            mTitleIv.visibility = View.GONE
        }

        if (!StringUtils.isEmpty(cardInfo.advantageIconUrl)) {
            mAdvantageIcon.setImageUrl(cardInfo.advantageIconUrl)
            mAdvantageIcon.visibility = View.VISIBLE
        } else {
            mAdvantageIcon.visibility = View.GONE
        }
        mSubTitleTv.setTextOrEmpty(cardInfo.subTitle)
        mAdvantageTitle.setTextOrEmpty(cardInfo.advantageTitle)
        // The button needs both a label and a target; for example, btnText set with an empty
        // jumpUrl hides it.
        if (StringUtils.isEmpty(cardInfo.btnText) || StringUtils.isEmpty(cardInfo.jumpUrl)) {
            mGoDetailBtn.visibility = View.GONE
        } else {
            mGoDetailBtn.text = cardInfo.btnText
            mGoDetailBtn.visibility = View.VISIBLE
        }
        // This listener is bound even while the button is hidden and is rebound on every refresh,
        // capturing the latest cardInfo.
        mGoDetailBtn.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            cardInfo.jumpUrl?.takeIf {
                it.isNotEmpty()
            }?.let {
                // Routing happens before the broadcast, and a null or empty jumpUrl skips both.
                SchemeRouter.getInstance().route(context, it)
                // Ask the hosting page to close after jumping away
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("action_close_page"))
            }
            // This sits outside the let, so a click is reported even when nothing was routed, but
            // not for a fast double click.
            ModeSettingsStat.reportCardClick()
        }
    }

}
