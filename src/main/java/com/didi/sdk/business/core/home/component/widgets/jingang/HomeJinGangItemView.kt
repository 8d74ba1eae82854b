package com.didi.sdk.business.core.home.component.widgets.jingang

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.business.core.home.databinding.JingangItemBinding

/** One entry of the home's entry row (jin gang list): its icon and title, upright or side by side. */
class HomeJinGangItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: JingangItemBinding = JingangItemBinding.inflate(LayoutInflater.from(context), this)
}
