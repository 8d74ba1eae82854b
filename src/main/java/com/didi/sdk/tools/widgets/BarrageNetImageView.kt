/*
 * The widgets kit's barrage image view: a network image view;
 * the kit's scrolling barrage over the image is not drawn.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet

open class BarrageNetImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NetImageView(context, attrs, defStyleAttr)
