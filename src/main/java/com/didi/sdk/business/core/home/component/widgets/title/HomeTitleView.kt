package com.didi.sdk.business.core.home.component.widgets.title

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.databinding.HomeTitleViewBinding
import com.didi.sdk.business.core.home.databinding.MultiBizTabItemViewBinding
import com.didi.sdk.business.core.home.util.HomeContainerManager
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The home page's title bar: the personal center button (it opens the side bar), the logo, the
 * tabs and the scan and message buttons. Its height goes to the home container's listeners.
 */
class HomeTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: HomeTitleViewBinding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.hh_home_bg_header)
        binding = HomeTitleViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /** [listener] runs when the personal center button is tapped. */
    fun setOnPersonalCenterClick(listener: () -> Unit) {
        binding.personalCenterBtn.setOnClickListener { listener() }
    }

    /** The tabs (shown while there is more than one page) name [pager]'s pages by [titles] and switch between them. */
    fun setPages(pager: ViewPager2, titles: List<String>) {
        binding.homeTabs.visibility = if (titles.size > 1) VISIBLE else INVISIBLE
        TabLayoutMediator(binding.homeTabs, pager) { tab, position ->
            tab.customView = MultiBizTabItemViewBinding.inflate(LayoutInflater.from(context)).apply { tabTitle.text = titles[position] }.root
        }.attach()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h != oldh) {
            HomeContainerManager.onTitleBarHeightChanged(h)
        }
    }
}
