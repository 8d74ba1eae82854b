/*
 * Null-tolerant Android view helpers that set text and visibility from possibly blank strings,
 * resolve resources with fallbacks, edit layout params and margins, paint gradient text, build
 * highlighted text through HighlightUtil and load images with Glide. The functions share no state
 * and can be called in any order. Resource and image helpers swallow exceptions, returning an
 * empty string, 0 or null, or doing nothing. Layout setters write the params object back through
 * layoutParams so the view picks up the change.
 */
package com.kf.universal.pay.onecar.util

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.util.Locale

/**
 * Returns true only when the view exists and str has a non-whitespace character; visibility is
 * never touched here.
 */
fun TextView?.setNotNullOrBlank(str: CharSequence?): Boolean {
  if (this == null) return false
  if (str.isNullOrBlank()) return false
  text = str
  return true
}

fun TextView?.notNullOrBlankToVisible(
  str: CharSequence?,
  predicate: ((tv: TextView, str: CharSequence) -> Boolean)? = null
): Boolean {
  if (this == null) return false
  // GONE also removes the view's space from the layout, unlike visibleOrInvisible below.
  if (str.isNullOrBlank()) {
    visibility = View.GONE
    return false
  }

  // the predicate may set the text itself; otherwise the text is set here
  if (predicate?.invoke(this, str) != true) {
    text = str
  }
  visibility = View.VISIBLE
  return true
}

/**
 * Only str is checked for blankness; def is shown as given, even if blank.
 */
fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence) {
  if (this == null) return
  text = if (str.isNullOrBlank()) def else str
}

fun TextView?.visibleOrInvisible(str: CharSequence?) {
  if (this == null) return
  if (str.isNullOrBlank()) {
    // INVISIBLE keeps the view's space, and the previous text stays in place.
    visibility = View.INVISIBLE
  } else {
    text = str
    visibility = View.VISIBLE
  }
}

fun Context?.asString(strId: Int) =
    if (this == null) "" else
        try {
            getString(strId)
        } catch (t: Throwable) {
            ""
        }

/**
 * 0 as a colour int is fully transparent, so a failed lookup draws nothing.
 */
fun Context?.asColor(colorId: Int) =
    if (this == null) 0 else
        try {
            ContextCompat.getColor(this, colorId)
        } catch (t: Throwable) {
            0
        }

fun Context?.asDrawable(drawableId: Int): Drawable? =
    if (this == null) null else
        try {
            ContextCompat.getDrawable(this, drawableId)
        } catch (t: Throwable) {
            null
        }

fun View.setWidth(px: Int) {
    // Assumes the view already has layout params, for example after being added to a parent or
    // inflated.
    val params = layoutParams
    params.width = px
    layoutParams = params
}

fun View.setHeight(px: Int) {
    val params = layoutParams
    params.height = px
    layoutParams = params
}

fun View.setSize(widthPx: Int, heightPx: Int) {
    val params = layoutParams
    params.width = widthPx
    params.height = heightPx
    layoutParams = params
}

fun View.setMarginStart(px: Int) {
    // Views whose params carry no margins are left unchanged without error.
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    if (params != null) {
        params.marginStart = px
        layoutParams = params
    }
}

// Int.MIN_VALUE marks a margin that is left unchanged
fun View.setMargin(startPx: Int = Int.MIN_VALUE, topPx: Int = Int.MIN_VALUE, endPx: Int = Int.MIN_VALUE, bottomPx: Int = Int.MIN_VALUE) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    if (params != null) {
        // Any value above Int.MIN_VALUE is applied, negatives included; setMargin(topPx = 8)
        // changes only the top margin.
        if (startPx > Int.MIN_VALUE) params.marginStart = startPx
        if (topPx > Int.MIN_VALUE) params.topMargin = topPx
        if (endPx > Int.MIN_VALUE) params.marginEnd = endPx
        if (bottomPx > Int.MIN_VALUE) params.bottomMargin = bottomPx
        layoutParams = params
    }
}

/**
 * 文字渐变
 * @param startColor 开始颜色
 * @param endColor 结束颜色
 */
fun TextView.setGradientColor(@ColorInt startColor: Int, @ColorInt endColor: Int) {
    // Width is estimated as one textSize per character: textSize 40 and 5 characters give a
    // gradient from (0,0) to (200,40). CLAMP repeats the end colours past that box, and the shader
    // is not recomputed if the text later changes.
    val textLength = paint.textSize * text.length
    val textHeight = paint.textSize
    paint?.shader = LinearGradient(0f, 0f, textLength, textHeight, startColor, endColor, Shader.TileMode.CLAMP)
}

fun String?.isHttpUrl() = this?.lowercase(Locale.getDefault())?.startsWith("http") == true

/**
 * 如果[input]为空或者空白，隐藏[TextView]
 * 否则，将[input]赋值给[TextView]。分别使用[color]、[font]、[isBold]、[dp]高亮不同的片段
 * @receiver TextView
 * @param input 要处理的字符串
 * @param color 要高亮的颜色
 * @param dp 第一部分大小
 * @param font 字体
 * @param isBold 是否加粗
 * @param secondPart 第二部分格式
 * @return 是否成功赋值给[TextView]
 */
fun TextView.highLight(input: CharSequence?,
                       @ColorInt color: Int = Color.parseColor("#FE01A2"),
                       dp: Int = 0,
                       font: Typeface? = null,
                       isBold: Boolean = false,
                       secondPart: HighlightUtil.SpanStyle? = null,
                       emptyAction: ((tv: TextView) -> Unit)? = null): Boolean =
    if (input.isNullOrBlank()) {
        // A supplied emptyAction replaces hiding the view; the result is false either way.
        emptyAction?.invoke(this) ?: run { visibility = View.GONE }
        false
    } else {
        // The optional secondPart style is passed through unchanged.
        text = HighlightUtil.highlightWithTextSize(input.toString(), dp, color, font, isBold, secondPart)
        visibility = View.VISIBLE
        true
    }

/**
 * 分别使用[color]、[font]、[isBold]、[dp]高亮不同的片段
 * @receiver String
 * @param color 要高亮的颜色
 * @param dp 第一部分大小
 * @param font 字体
 * @param isBold 是否加粗
 * @return 处理好的[CharSequence]
 */
fun String?.highLight(@ColorInt color: Int = 0,
                      dp: Int = 0,
                      font: Typeface? = null,
                      isBold: Boolean = false): CharSequence? {
    // A null receiver yields null; no second-part style is applied here.
    return this?.run {
        HighlightUtil.highlightWithTextSize(this, dp, color, font, isBold, null)
    }
}

fun Context?.loadImage(url: String?, @DrawableRes placeholder: Int = 0, target: Target<Drawable>) {
    this?.apply {
        try {
            // The placeholder id also serves as the error image, and any exception is swallowed,
            // leaving the target unchanged.
            Glide.with(this)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(target)
        } catch (e: Exception) {
        }
    }
}

fun Context?.loadImage(url: String?, @DrawableRes placeholder: Int = 0, imageView: ImageView) {
    this?.apply {
        try {
            Glide.with(this)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView)
        } catch (e: Exception) {
        }
    }
}

fun Context?.loadImage(url: String?, imageView: ImageView) {
    this?.apply {
        try {
            Glide.with(this)
                .load(url)
                .into(imageView)
        } catch (e: Exception) {
        }
    }
}

fun Context?.loadImage(@DrawableRes drawable: Int = 0, imageView: ImageView) {
    this?.apply {
        try {
            // Loads a drawable resource id rather than a URL, with no placeholder.
            Glide.with(this)
                .load(drawable)
                .into(imageView)
        } catch (e: Exception) {
        }
    }
}
