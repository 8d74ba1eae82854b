package com.didi.sdk.business.core.sfc.home.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.didi.sdk.business.core.sfc.databinding.HomeOrderTabBinding
import com.didi.sdk.business.core.sfc.databinding.HomeTabLayoutBinding
import com.didi.sdk.business.core.sfc.home.model.TabItem

/** The carpool home's order tabs: one per tab item, the pager's page follows the tab tapped. */
class SFCHomeTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = HomeTabLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val tabs = ArrayList<HomeOrderTabBinding>()

    private var pager: ViewPager2? = null

    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    fun setupWithViewPager(viewPager: ViewPager2, tabItems: List<TabItem>) {
        binding.llTabContainer.removeAllViews()
        tabs.clear()
        tabItems.forEachIndexed { index, item ->
            val tab = HomeOrderTabBinding.inflate(LayoutInflater.from(context), binding.llTabContainer, true)
            tab.tvText.text = item.title
            tab.root.setOnClickListener { viewPager.currentItem = index }
            tabs.add(tab)
        }
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select(position)
        }
        pageCallback?.let { pager?.unregisterOnPageChangeCallback(it) }
        viewPager.registerOnPageChangeCallback(callback)
        pager = viewPager
        pageCallback = callback
        select(viewPager.currentItem)
    }

    private fun select(position: Int) {
        tabs.forEachIndexed { index, tab ->
            tab.root.isSelected = index == position
            tab.tvText.typeface = if (index == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
