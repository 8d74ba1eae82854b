package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.didi.sdk.business.core.home.databinding.HomeMsgCardTitleBinding

/**
 * A message card's title: the title alone over up to two lines, or the title with its sub title in
 * one row.
 */
class HomeMsgCardTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = HomeMsgCardTitleBinding.inflate(LayoutInflater.from(context), this)

    fun setData(title: String?, subTitle: String?) {
        val single = subTitle.isNullOrEmpty()
        binding.multiLineTitleView.text = title
        binding.multiLineTitleView.visibility = if (single) View.VISIBLE else View.GONE
        binding.msgTitleView.text = title
        binding.msgSubTitleView.text = subTitle
        binding.multiTitleContainerView.visibility = if (single) View.GONE else View.VISIBLE
    }

    /** The widths in ems of the title, the sub title and the two-line title; one value sets all. */
    fun setMaxEms(vararg ems: Int) {
        binding.msgTitleView.maxEms = ems[0]
        binding.msgSubTitleView.maxEms = ems.getOrElse(1) { ems[0] }
        binding.multiLineTitleView.maxEms = ems.getOrElse(2) { ems[0] }
    }
}
