/*
 * Shows a rounded tag made of an optional network icon and a text label, filled in from an ITag.
 * Construction inflates the layout into this view and keeps the container, icon and text views.
 * Each later update call rewrites the text, text color, icon visibility, text padding and
 * background from the tag.
 */
package com.peltelin.driver.ui.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.foundation.tools.dp2px
import com.didi.sdk.foundation.tools.dp2pxFloat
import com.didi.sdk.foundation.tools.parseAsColor2
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import com.didi.sdk.tools.widgets.tag.ITag
import com.peltelin.driver.R

class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Used only when the tag has no icon, converted with dp2px when applied.
         */
        private const val TEXT_LEFT_PADDING = 8F// 8dp
        /**
         * One radius in dp, converted on each update and used for all four corners.
         */
        private const val DP_RADIUS = 20F
    }

    private lateinit var mLlContainer: LinearLayout
    private lateinit var mIvIcon: NetImageView
    private lateinit var mTvTip: KfTextView

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val root =
            LayoutInflater.from(context).inflate(R.layout.hh_main_layout_main_module_tag_info_view, this, true)
        // The non-null assertions make a layout without these ids fail during construction, not
        // later in update.
        mLlContainer = root.findViewById<LinearLayout>(R.id.ll_container)!!
        mIvIcon = root.findViewById<NetImageView>(R.id.iv_icon)!!
        mTvTip = root.findViewById<KfTextView>(R.id.tv_tip)!!
    }

    fun update(tag: ITag) {
        tag.run {
            mTvTip.text = optText()
            mTvTip.setTextColor(optTextColor().parseAsColor2(R.color.color_white))
            // Both branches set visibility and padding, so a view updated again with a different
            // tag does not keep the previous tag's icon or inset.
            if (!StringUtils.isEmpty(optIconUrl())) {
                mTvTip.setPadding(0, 0, 0, 0)
                mIvIcon.visibility = View.VISIBLE
                mIvIcon.loadImage(optIconUrl())
            } else {
                mIvIcon.visibility = View.GONE
                mTvTip.setPadding(TEXT_LEFT_PADDING.dp2px(), 0, 0, 0)
            }
            // A null color list falls back to a one-element list holding the provider's default
            // color.
            val bgColors: Array<String> = optBackgroundColors() ?: arrayOf(AccessKeyProvider.getInstance().getDefaultBackgroundColor())
            mLlContainer.background = GradientDrawable().applyGradient(
                bgColors.asList(),
                GradientDrawable.Orientation.LEFT_RIGHT,
                DP_RADIUS.dp2pxFloat(),
                DP_RADIUS.dp2pxFloat(),
                DP_RADIUS.dp2pxFloat(),
                DP_RADIUS.dp2pxFloat()
            )
        }
    }
}
