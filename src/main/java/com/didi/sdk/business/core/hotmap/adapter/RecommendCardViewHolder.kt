/*
 * Fills one recommendation card from a list item: bind reads the item's data as a RecommendItem
 * and sets the title and distance, the navigation click, the optional coloured tag strip and up to
 * three labels, then records a card-show event. The protected helpers each rebuild a
 * LinearLayout's children from a list and hide the container when the list is null or empty.
 * showBubble pops a GuidePop tip next to an anchor view. Child views are cached once per holder
 * and reused on later binds, so any text, visibility or listener not overwritten by a bind stays
 * from the previous one.
 */
package com.didi.sdk.business.core.hotmap.adapter

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.ExtraInfo
import com.didi.sdk.business.core.hotmap.mode.KFPanelInfo
import com.didi.sdk.business.core.hotmap.mode.RecommendLabel
import com.didi.sdk.business.core.hotmap.mode.RecommendTag
import com.didi.sdk.business.core.hotmap.widgets.HotMapV2CardItemTagView
import com.didi.sdk.foundation.tools.applyGradient
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.GuidePop
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import androidx.core.view.isVisible
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse
import com.didi.sdk.business.core.hotmap.tracker.HotMapTracker
import com.didi.sdk.foundation.tools.getDimenFloat
import com.didi.sdk.foundation.tools.parseAsColor2
import com.didi.sdk.foundation.tools.getAsPixels

/**
 * 构建卡片UI处理类
 */
open class RecommendCardViewHolder(
    itemView: View,
    private val listener: RecommendListAdapter.OnRecommendListListener? = null
) : BaseViewHolder(itemView) {

    /**
     * Each view is looked up on first access and then cached for the holder's lifetime;
     * requireViewById throws if the inflated layout lacks the id.
     */
    private val tvTitle by lazy { itemView.requireViewById<KfTextView>(R.id.tv_title) }
    private val tvDistanceDesc by lazy { itemView.requireViewById<KfTextView>(R.id.tv_distance_desc) }
    private val layoutRfTag by lazy { itemView.requireViewById<LinearLayout>(R.id.layout_rf_tag) }
    private val ivRfIcon by lazy { itemView.requireViewById<NetImageView>(R.id.iv_rf_icon) }
    private val tvRfText by lazy { itemView.requireViewById<KfTextView>(R.id.tv_rf_text) }
    private val tvRfHighlightText by lazy { itemView.requireViewById<KfTextView>(R.id.tv_rf_highlight_text) }
    private val ivRfGuideIcon by lazy { itemView.requireViewById<NetImageView>(R.id.iv_rf_guide_icon) }
    private val llLabels by lazy { itemView.requireViewById<LinearLayout>(R.id.ll_labels) }
    private val tvNaviBtn by lazy { itemView.requireViewById<KfTextView>(R.id.tv_navi_btn) }

    override fun bind(item: KFPanelInfo.IMultiItemType) {
        // When data is not a RecommendItem, the cast gives null: title and distance are cleared,
        // the tag strip and labels are hidden, no new nav listener is set and the show event is
        // still tracked with null.
        val data = item.data as? RecommendListResponse.RecommendItem
        tvTitle.text = data?.title
        tvDistanceDesc.text = data?.distance
        data?.let {
            tvNaviBtn.setOnClickListener {
                // Builds the navigation target from the item's latitude, longitude and title; the
                // second argument is passed as null.
                listener?.onNavClick(MapServiceProvider.NavInfo(data.latitude, data.longitude, data.title), null)
                // The click is tracked after the listener call, using the same item.
                HotMapTracker.trackRecommendNaviClick(data)
            }
        }

        // 标签
        val tag = data?.tag
        if (tag != null) {
            layoutRfTag.isVisible = true
            // 背景色（起止同色）
            val startColor = tag.startColor.parseAsColor2(R.color.color_fff2fa)
            val corner = getDimenFloat(R.dimen._10_dp)
            layoutRfTag.background = GradientDrawable().applyGradient(
                startColor,
                startColor,
                GradientDrawable.Orientation.LEFT_RIGHT,
                corner, corner, corner, corner
            )
            // 标签图标
            ivRfIcon.loadImage(tag.icon)
            // 标签文本
            tvRfText.text = tag.text
            tvRfText.setTextColor(tag.textColor.parseAsColor2(R.color.color_ff40b6))
            // 高亮文本
            tvRfHighlightText.text = tag.highlightText
            tvRfHighlightText.setTextColor(tag.highlightTextColor.parseAsColor2(R.color.color_ff00a0))
            // 引导图标及点击，link 为空时隐藏
            if (!tag.link.isNullOrEmpty()) {
                ivRfGuideIcon.isVisible = true
                ivRfGuideIcon.loadImage(tag.guideIcon)
                ivRfGuideIcon.setOnClickListener { openUrl(tag.link, ivRfGuideIcon) }
            } else {
                ivRfGuideIcon.isVisible = false
            }
        } else {
            layoutRfTag.isVisible = false
        }

        // 标签
        addRecommendLabel(llLabels, data?.labels)

        // 埋点
        HotMapTracker.trackRecommendCardShow(data)
    }


    /**
     * Clears the parent first, so repeated calls don't stack rows. Each entry inflates a feature
     * row whose highlight is highlightText plus highlightSuffix when the suffix is non-empty, e.g.
     * "12" and "min" give "12min". The highlight colour is set only when there is highlight text.
     * The bubble icon shows only when bubbleText is non-empty, and tapping it calls showBubble.
     * Rows after the first get a 4dp top margin.
     */
    protected fun addExtInfo(parent: LinearLayout, extInfoList: List<ExtraInfo>?) {
        // 先清除原来的
        parent.removeAllViews()
        if (extInfoList.isNullOrEmpty()) {
            parent.visibility = View.GONE
        } else {
            parent.visibility = View.VISIBLE
            extInfoList.mapIndexed { index, extraInfo ->
                val extInfoView = LayoutInflater.from(itemView.context).inflate(R.layout.hh_hotmapv2_main_card_item_feature_tag, parent, false)
                val tv = extInfoView.requireViewById<KfTextView>(R.id.tv_feature_text)
                val tvHighlight = extInfoView.requireViewById<KfTextView>(R.id.tv_feature_highlight_text)
                val bubbleIcon = extInfoView.requireViewById<NetImageView>(R.id.iv_icon)
                tv.text = extraInfo.text
                if (!StringUtils.isEmpty(extraInfo.highlightText)) {
                    var hltText = extraInfo.highlightText
                    if (!StringUtils.isEmpty(extraInfo.highlightSuffix)) {
                        hltText = hltText + extraInfo.highlightSuffix
                    }
                    tvHighlight.text = hltText
                    tvHighlight.setTextColor(extraInfo.textColor.parseAsColor2(R.color.color_666666))
                }
                if (!extraInfo.bubbleText.isNullOrEmpty()) {
                    bubbleIcon.visibility = View.VISIBLE
                    bubbleIcon.load(extraInfo.iconUrl)
                    bubbleIcon.setOnClickListener {
                        showBubble(extraInfo.bubbleText, bubbleIcon)
                    }
                } else {
                    bubbleIcon.visibility = View.GONE
                }
                // The row was inflated with parent but not attached, so its layout params come
                // from parent; index 0 keeps its inflated margins.
                val layoutParams = extInfoView.layoutParams as? ViewGroup.MarginLayoutParams
                if (index > 0 && layoutParams != null) {
                    layoutParams.topMargin = R.dimen._4_dp.getAsPixels()
                }
                parent.addView(extInfoView, layoutParams)
            }
        }
    }

    /**
     * Hides the parent on an empty list; otherwise it defers building until the next global
     * layout, when parent.width is known. The listener removes itself first, so each call runs
     * once.
     */
    protected fun addRecommendTag(parent: LinearLayout, tagsList: List<RecommendTag>?) {
        if (tagsList.isNullOrEmpty()) {
            parent.visibility = View.GONE
            return
        } else {
            parent.visibility = View.VISIBLE
        }
        //获取AndroidView测量的宽高
        parent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                parent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Children are cleared inside the callback, so views from an earlier call stay
                // until layout runs.
                parent.removeAllViews()
                // container总的可用宽度
                var containerWidth = parent.width
                // 最后一个标签的index
                val lastIndex = tagsList.size - 1
                // 标签间的margin
                val labelMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6F, itemView.context.resources.displayMetrics).toInt()
                // 开始添加标签
                tagsList.forEachIndexed { index, tag ->
                    val tagView = HotMapV2CardItemTagView(tag, itemView.context)
                    // Only tags before the last get the right margin, so the last tag's width
                    // counts no gap.
                    val lp = ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    if (index != lastIndex) lp.rightMargin = labelMargin
                    tagView.layoutParams = lp
                    // UNSPECIFIED specs measure each tag at its natural width, regardless of the
                    // space left.
                    tagView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    val tagWidth = tagView.measuredWidth + lp.rightMargin
                    // The fit is greedy and skips rather than stops: with 300px free, an 18px
                    // margin and tags of 150, 140 and 100px, the first takes 168 leaving 132; the
                    // second needs 158 and is skipped; the last needs 100 and is added, leaving
                    // 32.
                    if (tagWidth <= containerWidth) {
                        parent.addView(tagView)
                        parent.visibility = View.VISIBLE
                        containerWidth -= tagWidth
                    }
                }
            }
        })
    }

    /**
     * Clears the parent first. Only indices 0 to 2 are built, so at most three labels show and
     * later ones are ignored. Each label gets parsed text and background colours, with a solid
     * rounded background.
     */
    protected fun addRecommendLabel(parent: LinearLayout, recommendLabels: List<RecommendLabel>?) {
        parent.removeAllViews()
        if (recommendLabels.isNullOrEmpty()) {
            parent.visibility = View.GONE
        } else {
            parent.visibility = View.VISIBLE
            recommendLabels.mapIndexed { index, recommendLabel ->
                if (index <= 2) {
                    // The cast assumes the label layout's root view is a TextView.
                    val labelView = LayoutInflater.from(itemView.context).inflate(R.layout.hh_hotmapv2_item_label_layout, parent, false) as TextView
                    labelView.text = recommendLabel.text
                    labelView.setTextColor(recommendLabel.textColor.parseAsColor2(R.color.color_666666))
                    val bgColor = recommendLabel.bgColor.parseAsColor2(R.color.color_666666_alpha_8)
                    val radius = R.dimen._10_dp.getAsPixels().toFloat()
                    labelView.background = GradientDrawable().applyGradient(bgColor, bgColor, GradientDrawable.Orientation.LEFT_RIGHT, radius, radius, radius, radius)
                    val lp = labelView.layoutParams as? ViewGroup.MarginLayoutParams
                    // Labels after the first get a 6dp left margin; the first keeps its inflated
                    // params.
                    if (index > 0) {
                        if (lp != null) {
                            lp.leftMargin = R.dimen._6_dp.getAsPixels()
                        }
                        labelView.layoutParams = lp
                    }
                    parent.addView(labelView)
                }
            }
        }
    }

    /**
     * Returns without showing anything when the text is empty. Otherwise it builds a cancelable,
     * outside-touchable GuidePop 198dp wide, with centre-horizontal and bottom gravity, and shows
     * it on the anchor.
     */
    protected fun showBubble(bubbleText: String?, anchorView: View) {
        if (StringUtils.isEmpty(bubbleText)) {
            return
        }
        val location = IntArray(2)
        // Fills location with the anchor's screen coordinates; only the x value is passed on.
        anchorView.getLocationOnScreen(location)

        val guidePop = GuidePop.Builder().setContent(bubbleText)
                .setCancelable(true)
                .setWidth(R.dimen._198_dp.getAsPixels())
                .setOutsideTouchable(true)
                .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                .setOffsetX(0).create(anchorView.context)
        // The arguments after the anchor are 0, the pixel size of the __6_dp dimension and the
        // anchor's screen x.
        guidePop.show(anchorView, 0,
                R.dimen.__6_dp.getAsPixels(), location[0])
    }
}
