package com.kf.universal.pay.onecar.util

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

/** dp in whole pixels. */
fun dp(value: Int): Int = value.dpToPx()

/** A colour resource's value. */
fun resolveColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/** Sets the text in the colour, at the size in sp when one is given (0 keeps the view's), bold if asked. */
fun TextView.setTextWithStyle(value: String?, color: Int, sizeSp: Int = 0, isBold: Boolean = false) {
    text = value
    setTextColor(color)
    if (sizeSp > 0) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
    }
    typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
}

/** Sets the text with its parts in braces in the colour. */
fun TextView.setRichText(value: String?, color: Int) {
    text = HighlightUtil.highlight(value ?: "", color)
}

/** Loads the image at the url into the view; without a url the view is left as it is. */
fun loadImage(context: Context, url: String?, view: ImageView) {
    if (!url.isNullOrBlank()) {
        Glide.with(context).load(url).into(view)
    }
}

/** Loads the image at the url into the view, showing the placeholder until it comes (and without a url). */
fun loadImage(context: Context, url: String?, placeholder: Int, view: ImageView) {
    if (url.isNullOrBlank()) {
        view.setImageResource(placeholder)
    } else {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view)
    }
}

@JvmName("loadImageOf")
fun Context.loadImage(url: String?, view: ImageView) = loadImage(this, url, view)

/** The pay views' image loading, for the callers that name it as a helper. */
object ImageUtils {
    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView) =
        com.kf.universal.pay.onecar.util.loadImage(context, url, view)

    @JvmStatic
    fun loadImageWithDefault(context: Context, url: String?, placeholder: Int, view: ImageView) =
        com.kf.universal.pay.onecar.util.loadImage(context, url, placeholder, view)
}
