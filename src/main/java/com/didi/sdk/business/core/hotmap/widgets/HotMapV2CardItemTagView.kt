package com.didi.sdk.business.core.hotmap.widgets

import android.content.Context
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.core.hotmap.mode.RecommendTag
import com.didi.sdk.foundation.tools.parseAsColor2
import com.didi.sdk.tools.widgets.KfTextView

/** A recommended place's feature tag: its text in its colour on its background colour. */
class HotMapV2CardItemTagView(tag: RecommendTag, context: Context) : KfTextView(context) {
    init {
        text = tag.text
        setTextColor(tag.textColor.parseAsColor2(R.color.color_666666))
        setBackgroundColor(tag.bgColor.parseAsColor2(R.color.color_666666_alpha_8))
    }
}
