package com.didi.sdk.business.core.orderselector.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.didi.sdk.tools.widgets.NetImageView

/** The error page's banner: one image from the server, hidden without one. */
class OrderSelectorBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val image = NetImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    fun setBanner(url: String?) {
        visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        image.loadImage(url)
    }
}
