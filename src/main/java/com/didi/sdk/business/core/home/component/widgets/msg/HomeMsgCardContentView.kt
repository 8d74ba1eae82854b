package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.didi.sdk.business.core.home.databinding.HomeMsgCardContentBinding

/**
 * A message card's text: the text alone over its lines, or the text with its sub text beside it.
 */
class HomeMsgCardContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = HomeMsgCardContentBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(text: String?, subText: String?) {
        val single = subText.isNullOrEmpty()
        binding.contentMultiLineTextView.text = text
        binding.contentMultiLineTextView.visibility = if (single) View.VISIBLE else View.GONE
        binding.textView.text = text
        binding.contentSubTextView.text = subText
        binding.contentMultiTextContainer.visibility = if (single) View.GONE else View.VISIBLE
    }

    /** The lines the text alone may take. */
    fun setTextLineAutoAdjust(lines: Int) {
        binding.contentMultiLineTextView.maxLines = lines
    }
}
