package com.didi.sdk.business.core.home.component.widgets.listen

import android.content.Context
import android.util.AttributeSet
import com.didi.sdk.tools.widgets.KfTextView

/** The listen-order assistant's title banner above its cards: one line of text. */
class HomeVerticalScrollingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KfTextView(context, attrs) {
    init {
        maxLines = 1
    }
}
