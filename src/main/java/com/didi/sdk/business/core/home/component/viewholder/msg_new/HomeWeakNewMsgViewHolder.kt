/*
 * Weak-style home message card: build inflates the layout, creates the holder and restyles it with
 * fixed colors and gradient backgrounds, but only when an access key exists. refresh copies the
 * title, text and button label from a HomeMsg and keeps that message for later clicks. One click
 * listener serves both the button and the whole card and tells them apart by view id. The button
 * opens the bottom URL through SchemeRouter, and the card goes to the base performCardClick.
 */
package com.didi.sdk.business.core.home.component.viewholder.msg_new

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.business.view.tools.ViewTools
import com.didi.sdk.foundation.tools.SpiDepsApi
import com.didi.sdk.tools.utils.drawable.DrawableConfig
import com.didi.sdk.tools.widgets.KfTextView

open class HomeWeakNewMsgViewHolder(itemView: View) : AbsHomeNewMsgViewHolder(itemView), View.OnClickListener {

    companion object {
        @JvmStatic
        protected val LAYOUT_ID = R.layout.hh_home_layout_weak_msg_cardview

        /**
         * 按照要求的对象格式, 返回对应的 AbsViewHolder
         */
        fun build(layoutInflater: LayoutInflater, root: ViewGroup?): HHHomeListAdapter.AbsViewHolder {
            // Passing root with attachToRoot false lets the layout use root's layout params
            // without adding the view to it.
            val itemView = layoutInflater.inflate(LAYOUT_ID, root, false)
            val holder = HomeWeakNewMsgViewHolder(itemView)
            holder.setFunOrderMsgUI()
            return holder
        }
    }

    /*组件核心代码开始*/
    private val cardView = itemView.requireViewById<LinearLayout>(R.id.weak_msg_card_container)
    /**
     * requireViewById throws if the id is absent, so a layout without these views fails at
     * construction.
     */
    private val titleView = itemView.requireViewById<KfTextView>(R.id.weak_msg_title)
    private val contentView = itemView.requireViewById<KfTextView>(R.id.weak_msg_content)
    private val btn = itemView.requireViewById<KfTextView>(R.id.weak_msg_btn)
    /**
     * Holds the last bound message, which onClick reads; it stays null until the first refresh.
     */
    private var _msgHH: HomeMsg? = null

    init {
        // Both views share this listener; onClick picks the action by comparing the clicked view's
        // id.
        this.btn.setOnClickListener(this)
        this.itemView.setOnClickListener(this)
    }

    fun setFunOrderMsgUI() {
        // Without an access key the colors and backgrounds from the XML layout stay unchanged.
        if (!AccessKeyProvider.getInstance().hasAccessKey()) {
            return
        }
        val context: Context = BusinessContext.getInstance().appContext
        titleView.setTextColor(ContextCompat.getColor(context, R.color.color_793F03))
        contentView.setTextColor(ContextCompat.getColor(context, R.color.color_793F03))
        btn.setTextColor(ContextCompat.getColor(context, R.color.color_793F03))
        run {
            // Card background: corner radius 12, a 1-wide stroke and a top-to-bottom gradient
            // between two light colors.
            val style = DrawableConfig().setCornerRadius(12)
                .setStrokeColor(ContextCompat.getColor(context, R.color.color_F7DDB7))
                .setStrokeWidth(1)
                .setStartColor(ContextCompat.getColor(context, R.color.color_FFF9E5))
                .setEndColor(ContextCompat.getColor(context, R.color.color_FEFCF7))
                .setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            ViewTools.setBackground(cardView, R.drawable.hh_home_shape_home_msg_card_bg, false, style)
        }

        run {
            //按钮
            val style = DrawableConfig().setCornerRadius(6)
                .setStrokeColor(ContextCompat.getColor(context, R.color.color_F7DDB7))
                .setStrokeWidth(1)
                .setStartColor(ContextCompat.getColor(context, R.color.white))
                .setEndColor(ContextCompat.getColor(context, R.color.white))
                .setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
            ViewTools.setBackground(btn, R.drawable.hh_home_shape_bg_motorcade_click_view, false, style)
        }
    }

    override fun refresh(msgHH: HomeMsg) {
        // The comparison uses equals, so binding an equal message again keeps the current texts
        // and skips resetting them.
        if (_msgHH == msgHH) {
            return
        }
        _msgHH = msgHH
        titleView.text = msgHH.mTitle
        contentView.text = msgHH.mText
        // An empty bottom text clears the button's previous text.
        if (!TextUtils.isEmpty(msgHH.mBottom?.mText)) {
            btn.text = msgHH.mBottom?.mText
        } else {
            btn.text = ""
        }
    }

    override fun onClick(v: View?) {
        val id = v?.getId()

        if (id == R.id.weak_msg_btn) {
            // A null bottom or URL makes the button click do nothing; this path opens the URL
            // itself and does not call the base click helpers.
            _msgHH?.mBottom?.mUrl?.apply {
                SchemeRouter.getInstance().openUrl(SpiDepsApi.getAppContext(), this)
            }
        } else if (id == itemView.getId()) {
            // The !! throws NullPointerException if the card is clicked before any refresh has set
            // _msgHH.
            performCardClick(_msgHH!!)
        }
    }
}
