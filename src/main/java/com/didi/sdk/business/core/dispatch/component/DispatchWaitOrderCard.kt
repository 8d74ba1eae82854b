package com.didi.sdk.business.core.dispatch.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.didi.sdk.business.core.dispatch.databinding.WaitOrderCardBinding

/** The wait page's card: the dispatch task's title and text, and its red envelope. */
class DispatchWaitOrderCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: WaitOrderCardBinding = WaitOrderCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(title: String?, content: String?) {
        binding.titleText.text = title
        binding.subTitleText.text = content
    }
}
