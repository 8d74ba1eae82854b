/*
 * Binds a home-screen message (HomeMsg) to a card view and styles it. The build factory inflates
 * the card layout, creates the holder and calls applyStyle once. refresh then fills the title,
 * content, time, tips and button from the message, and adjustSpacing finishes the layout from the
 * visibilities those steps set. The bound message is kept in msg, so a later click can hand it to
 * performCardClick or performButtonClick; a click before any refresh has no message to pass.
 */
package com.didi.sdk.business.core.home.component.viewholder.msg_new

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardContentView
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardTitleView
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.view.tools.ViewTools
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.tools.utils.drawable.DrawableConfig
import com.didi.sdk.tools.utils.ScaleUtil
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.TimeUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.google.gson.JsonParser

import java.util.Objects

open class HomeNormalNewMsgViewHolder : AbsHomeNewMsgViewHolder, View.OnClickListener {

    /**
     * Last bound message. refresh uses it to skip rebinding an equal message, and onClick
     * force-unwraps it, so it must be set before the card or button can be clicked.
     */
    private var msg: HomeMsg? = null

    private val msgContainerView: RelativeLayout

    private val msgBgImgView: ImageView

    private val labelView: KfTextView
    private val titleView: HomeMsgCardTitleView

    private val contentView: HomeMsgCardContentView
    private val tipsTextView: KfTextView


    private val noticeLayout: KfTextView

    private val btnView: KfTextView

    companion object {
        @JvmStatic
        protected val LAYOUT_ID = R.layout.hh_home_layout_normal_msg_cardview
        
        /**
         * Title widths in ems, used by adjustSpacing: 10 when a button is shown, otherwise the
         * 16-based values.
         */
        private const val TITLE_MAX_EMS_16 = 16
        private const val TITLE_MAX_EMS_10 = 10
        private const val TITLE_MAX_EMS_16_2 = 16
        /**
         * The view is inflated with attachToRoot false, so the caller attaches it. Styling is
         * applied here once, at creation, and is not repeated on each refresh.
         */
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HHHomeListAdapter.AbsViewHolder {
            return HomeNormalNewMsgViewHolder(
                layoutInflater.inflate(
                    LAYOUT_ID,
                    root,
                    false
                )
            ).apply {
                applyStyle()
            }
        }
    }

    /**
     * requireViewById throws if the layout lacks any of these ids. The card and its button share
     * this listener, and onClick tells them apart by view id.
     */
    constructor(itemView: View) : super(itemView) {
        msgContainerView = itemView.requireViewById(R.id.msg_card_container)
        msgBgImgView = itemView.requireViewById(R.id.msg_bg_image_view)

        labelView = itemView.requireViewById(R.id.msg_card_label_view)
        titleView = itemView.requireViewById(R.id.msg_card_title_view)
        contentView = itemView.requireViewById(R.id.msg_card_content_view)
        tipsTextView = itemView.requireViewById(R.id.msg_card_tips_view)
        noticeLayout = itemView.requireViewById(R.id.tv_time)
        btnView = itemView.requireViewById(R.id.tv_btn)
        btnView.setOnClickListener(this)
        itemView.setOnClickListener(this)
    }

    override fun refresh(msgHH: HomeMsg) {
        // Rebinding a message equal to the current one changes nothing, which avoids redrawing the
        // same content. On the first bind msg is null, and Objects.equals handles that without
        // throwing.
        if (Objects.equals(msg, msgHH)) {
            return
        }
        msg = msgHH
        //卡片标题文案
        titleView.setData(msgHH.mTitle, msgHH.mSubTitle)
        // For these two message sources, line auto-adjust is set on the content view before its
        // text is set.
        if (msgHH.mSource == "kfdriver_location_permission_home_msg"
            || msgHH.mSource == "hh_home_float_permission_home_msg") {
            contentView.setTextLineAutoAdjust(1)
        }
        //卡片内容文案
        contentView.setData(msgHH.mText, msgHH.mSubText)

        //时间文案
        refreshTime(msgHH.mPushTimeInSeconds)
        //tips文案
        refreshTips(msgHH)
        //展示操作按钮的消息
        refreshButton(msgHH.mActionButton)

        // This must run last, because it reads the button visibility that refreshButton just set
        // and may hide the time that refreshTime just showed.
        adjustSpacing()
    }

    /**
     * Without an access key, the card keeps its layout defaults. With one, the background image is
     * hidden, the text is recoloured, the card gets a top-to-bottom gradient with corner radius 12
     * and a 1-wide stroke, and the button gets a stroked background.
     */
    fun applyStyle() {
        if (!AccessKeyProvider.getInstance().hasAccessKey()) {
            return
        }
        msgBgImgView.visibility = View.GONE

        BusinessContext.getInstance().appContext.let {
            noticeLayout.setTextColor(ContextCompat.getColor(it, R.color.color_793F03))
            tipsTextView.setTextColor(ContextCompat.getColor(it, R.color.color_793F03))
            ViewTools.setBackground(
                msgContainerView,
                R.drawable.hh_home_shape_home_msg_card_bg,
                false,
                DrawableConfig()
                    .setCornerRadius(12)
                    .setStrokeColor(ContextCompat.getColor(it, R.color.color_F7DDB7))
                    .setStrokeWidth(1)
                    .setStartColor(ContextCompat.getColor(it, R.color.color_FFF9E5))
                    .setEndColor(ContextCompat.getColor(it, R.color.color_FEFCF7))
                    .setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            )
            ViewTools.setStrokeBackground(
                btnView,
                R.drawable.hh_home_shape_home_msg_card_btn_bg,
                false,
                2,
                ContextCompat.getColor(it, R.color.color_FA8002),
                ContextCompat.getColor(it, R.color.color_FA8002)
            )

        }
    }

    /**
     * mExtendValue is parsed as a JSON object and its "third_text" string is read. Any failure is
     * caught and gives null, such as unparsable input or a missing key. For example,
     * {"third_text":"abc"} shows "abc", while {} or an empty value hides the tips.
     */
    private fun refreshTips(msg: HomeMsg) {
        val tips: String? = try {
            val value = msg.mExtendValue
            JsonParser().parse(value).asJsonObject.get("third_text").asString
        } catch (e: Throwable) {
            null
        }?.takeIf {
            !StringUtils.isEmpty(it)
        }
        if (tips != null) {
            tipsTextView.text = tips
            tipsTextView.visibility = View.VISIBLE
        } else {
            tipsTextView.visibility = View.GONE
        }
    }

    /**
     * Push time arrives in seconds and is scaled by 1000 to milliseconds before formatting. A
     * value of zero or below hides the time label.
     */
    private fun refreshTime(timeInSeconds: Long): KfTextView {
        val time: String? = if (timeInSeconds > 0) {
            TimeUtil.formatTime(timeInSeconds * 1000, "MM月dd日 HH:mm")
        } else {
            null
        }
        if (time != null) {
            noticeLayout.text = time
            noticeLayout.visibility = View.VISIBLE
        } else {
            noticeLayout.visibility = View.GONE
        }
        return noticeLayout
    }

    /**
     * The button is hidden when the bean is null, its text is null, or its text is empty.
     * Otherwise it shows the text.
     */
    private fun refreshButton(btnInfo: HomeMsg.ActionButtonBean?): KfTextView {
        return btnView.apply {
            val text: String? = btnInfo?.mText?.takeIf {
                !StringUtils.isEmpty(it)
            }
            if (text != null) {
                btnView.text = text
                btnView.visibility = View.VISIBLE
            } else {
                btnView.visibility = View.GONE
            }
        }
    }

    private fun adjustSpacing() {
        // A visible button takes the space of the time label, so the time is hidden and the title
        // is narrowed to 10 ems.
        if (btnView != null && btnView.visibility == View.VISIBLE) {
            if (noticeLayout.visibility == View.VISIBLE) {
                noticeLayout.visibility = View.GONE
            }
            titleView.setMaxEms(TITLE_MAX_EMS_10)
        } else {
            titleView.setMaxEms(TITLE_MAX_EMS_16, TITLE_MAX_EMS_16_2, TITLE_MAX_EMS_16)
        }

        // The title sits 20dp from the top when there is no label and 15dp when the label is
        // showing.
        if (labelView.visibility == View.GONE) {
            ScaleUtil.setTopMargin(titleView, getDimenPx(R.dimen._20_dp))
        } else {
            ScaleUtil.setTopMargin(titleView, getDimenPx(R.dimen._15_dp))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Card clicks and button clicks are routed by view id. Each passes the currently bound
            // message.
            itemView.id -> performCardClick(msg!!)
            btnView.id -> performButtonClick(msg!!)
        }
    }
}
