package com.didi.sdk.business.core.home.component.widgets.listen

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.didi.sdk.business.core.home.HomeRequest
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import com.didi.sdk.tools.widgets.KfTextView

/**
 * The listen-order assistant card above the operation row: the guide's title and text while the
 * home data has a guide, hidden otherwise.
 */
class HomeListenAssistantCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), HomeRequest.Listener {

    private val text = KfTextView(context).apply {
        setTextColor(context.getColor(R.color.hh_home_text))
        setPadding(32, 16, 32, 16)
    }

    init {
        setBackgroundResource(R.color.hh_home_card_bg)
        addView(text)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        HomeRequest.addListener(this)
    }

    override fun onDetachedFromWindow() {
        HomeRequest.removeListener(this)
        super.onDetachedFromWindow()
    }

    override fun onListenGuide(guide: HomeListenAssistant.Data?) {
        if (guide?.title.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        text.text = if (guide?.content.isNullOrEmpty()) guide?.title else "${guide?.title}\n${guide?.content}"
        visibility = VISIBLE
    }
}
