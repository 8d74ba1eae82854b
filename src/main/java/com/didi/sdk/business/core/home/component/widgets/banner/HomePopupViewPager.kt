package com.didi.sdk.business.core.home.component.widgets.banner

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The pager of the home's popup banner: its banners one a page. */
class HomePopupViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
