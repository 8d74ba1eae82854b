/*
 * The widgets kit's animation image view: a network image view whose url is loaded through the image loader;
 * an animation file shows as its still image.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet

class LottieSupportNetImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NetImageView(context, attrs, defStyleAttr) {

    fun setUrl(url: String?) = load(url)
}
