/*
 * Extension helpers for Android UI code: ViewModel lookup, layout inflation, dp conversion,
 * resource, color and drawable lookup by id, color-string parsing, GradientDrawable setup,
 * conditional text setting, and Fragment navigation that skips detached fragments. The helpers
 * keep no state of their own. Resource lookups go through SpiDepsApi.getAppContext(), and dp
 * conversion reads Resources.getSystem(). Several helpers call each other; for example,
 * parseAsColor2 resolves its fallback through getAsColor, and applyGradient parses colors through
 * parseAsColor. The JvmName annotation makes Java callers reach these as static methods on
 * ExtFunUtilKt.
 */
@file:JvmName("ExtFunUtilKt")

package com.didi.sdk.foundation.tools

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.tools.utils.CoordinateUtils
import com.didi.sdk.tools.utils.StringUtils

/**
 * Fetches or creates the ViewModel scoped to owner, then runs configLiveData on it on every call,
 * including when the instance already existed.
 */
inline fun <reified T : ViewModel> getViewModel(
    owner: ViewModelStoreOwner,
    configLiveData: T.() -> Unit = {}
): T = ViewModelProvider(owner)[T::class.java].apply(configLiveData)

inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T =
    getViewModel(this, configLiveData)

/**
 * The cast to T is unchecked, so a wrong T only fails where the caller first uses the result as
 * that type.
 */
fun <T : View> View.inflate(
    layout: Int,
    parent: ViewGroup? = null,
    attachToParent: Boolean = false
): T {
    return LayoutInflater.from(context)
        .inflate(layout, parent, attachToParent) as T
}

fun <T : View> ViewGroup.inflate(layout: Int, attachToParent: Boolean = false): T {
    return LayoutInflater.from(context)
        .inflate(layout, this, attachToParent) as T
}

/**
 * The receiver is the layout id, and inflation uses the application context rather than an
 * Activity's.
 */
fun <T : View> Int.inflate(
    parent: ViewGroup? = null,
    attachToParent: Boolean = false
): T {
    return LayoutInflater.from(SpiDepsApi.getAppContext())
        .inflate(this, parent, attachToParent) as T
}

/** Number.dp2px() -> px */
fun Number.dp2px(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    toFloat(),
    Resources.getSystem().displayMetrics
).toInt()

/** Number.dp2pxFloat() -> px */
fun Number.dp2pxFloat(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    toFloat(),
    Resources.getSystem().displayMetrics
)

/**
 * An id of 0 or below returns an empty string without a resource lookup.
 */
fun Int.getAsString(): String {
    return if (this > 0) SpiDepsApi.getAppContext().getString(this) else ""
}

fun Int.getAsString(vararg params: Any?): String {
    return if (this > 0) SpiDepsApi.getAppContext().resources.getString(this, *params) else ""
}

/**
 * An id of 0 or below returns 0, which is fully transparent.
 */
@ColorInt
fun Int.getAsColor(): Int {
    return if (this > 0) ContextCompat.getColor(SpiDepsApi.getAppContext(), this) else 0
}

/** return null if the resource does not exist. */
@JvmOverloads
fun Int.getAsDrawable(@ColorInt colorInt: Int? = null): Drawable? {
    val drawable = ContextCompat.getDrawable(SpiDepsApi.getAppContext(), this) ?: return null
    if (colorInt == null) return drawable
    // mutate() gives this drawable its own state, so the tint does not spread to other drawables
    // loaded from the same resource.
    val wrappedDrawable = drawable.mutate()
    DrawableCompat.setTint(wrappedDrawable, colorInt)
    return wrappedDrawable
}

/** return null if the resource does not exist, colorResId -> null will ignore tint color */
@JvmOverloads
fun Int.getAsDrawableWithTintColorRes(
    @ColorRes colorResId: Int? = null
): Drawable? {
    val drawable = ContextCompat.getDrawable(SpiDepsApi.getAppContext(), this) ?: return null
    if (colorResId == null) return drawable
    val wrappedDrawable = drawable.mutate()
    // The color resource is resolved through getAsColor, so a colorResId of 0 tints with
    // transparent.
    DrawableCompat.setTint(wrappedDrawable, colorResId.getAsColor())
    return wrappedDrawable
}

/** return null if the resource does not exist. alpha: 0.0f ~ 1.0f */
fun Int.getAsDrawableWithAlpha(alpha: Float): Drawable? {
    val drawable = ContextCompat.getDrawable(SpiDepsApi.getAppContext(), this) ?: return null
    val wrappedDrawable = drawable.mutate()
    // Clamps alpha into 0..1 and then truncates, so 0.5 becomes 127 (127.5 truncated), 1.7 becomes
    // 255 and -0.2 becomes 0.
    wrappedDrawable.alpha = (maxOf(minOf(alpha, 1f), 0f) * 255).toInt()
    return wrappedDrawable
}

fun Int.getAsPixels(): Int {
    return SpiDepsApi.getAppContext().resources.getDimensionPixelSize(this)
}

/** The same dimension's pixels under the other name that callers use. */
fun Int.getAsPixel(): Int = getAsPixels()

/**
 * color as #112233 #AABBCCDD...
 */
@ColorInt
fun String?.parseAsColor(@ColorInt default: Int = 0): Int {
    // Color.parseColor throws on a malformed string such as "#12", and runCatching turns that into
    // default.
    return if (this == null) default
    else runCatching { Color.parseColor(this) }.getOrDefault(default)
}

/**
 * color as #112233 #AABBCCDD...
 */
@ColorInt
fun String?.parseAsColor2(@ColorRes default: Int = android.R.color.transparent): Int {
    // The fallback resource is resolved on every call, even when parsing succeeds.
    val defaultValue: Int = default.getAsColor()
    return if (this == null) defaultValue
    else runCatching { Color.parseColor(this) }.getOrDefault(defaultValue)
}

/**
 * highlight特殊字体
 */
fun String?.highlight(color: String): Spanned {
    val htmlString = StringUtils.toColoredHtml(this, color)

    // Android N及以上hold住的兼容性问题
    return if (htmlString != null) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(htmlString)
    } else SpannableString("")
}

/**
 * highlight特殊字体
 */
fun String?.highlight(targetSymbol: String, @ColorInt color: Int): Spannable {
    // A null receiver or a null result from StringUtils.highlightSpan yields an empty
    // SpannableString.
    return (if (this != null) StringUtils.highlightSpan(this, targetSymbol, color) else null)
        ?: SpannableString("")
}

/**
 * dsl:
 * GradientDrawable().applyGradient(
 *      listOf("#F8919D", "#F36F7F"),
 *      GradientDrawable.Orientation.LEFT_RIGHT,
 *      4f.dp2pxFloat(),
 *      10f.dp2pxFloat(),
 *      10f.dp2pxFloat(),
 *      4f.dp2pxFloat()
 * )
 */
@JvmOverloads
fun GradientDrawable.applyGradient(
    colorStrList: List<String?>?,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
) = if (colorStrList != null && colorStrList.size >= 2) {
    // An entry that is null or fails to parse becomes color 0, transparent, instead of aborting
    // the gradient.
    colors = colorStrList.map { it.parseAsColor() }.toIntArray()
    orientation = gradientOrientation
    // cornerRadii takes an x and y radius per corner, clockwise from top-left, so each radius is
    // written twice.
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    this
} else {
    // With one entry this sets a solid color. A null or empty list leaves the existing color alone
    // but still applies orientation and radii.
    colorStrList?.getOrNull(0)?.run { setColor(this.parseAsColor()) }
    orientation = gradientOrientation
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    this
}

/** Solid color when startColor == endColor, otherwise a two-color gradient. */
@JvmOverloads
fun GradientDrawable.applyGradient(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int = startColor,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // Equal colors use setColor, so the drawable gets a solid fill instead of a gradient between
    // two identical colors.
    if (startColor == endColor) {
        setColor(startColor)
    } else {
        colors = intArrayOf(startColor, endColor)
    }
    orientation = gradientOrientation
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    return this
}

/**
 * Empty means whatever StringUtils.isEmptyText reports for the text's string form. In that case
 * the text is cleared and only emptyStyleSetter runs.
 */
@JvmOverloads
fun TextView.setTextOrEmpty(
    str: CharSequence?,
    styleSetter: ((TextView) -> Unit)? = null,
    emptyStyleSetter: ((TextView) -> Unit)? = null
) = (str?.takeUnless { StringUtils.isEmptyText(it.toString()) })?.run {
    text = this
    // Inside run, this is the CharSequence, so the TextView must be named through the label.
    styleSetter?.invoke(this@setTextOrEmpty)
    this
} ?: kotlin.run {
    text = ""
    emptyStyleSetter?.invoke(this)
}

/**
 * Non-empty text is shown and made VISIBLE. Empty text hides the view but leaves its previous text
 * in place.
 */
@JvmOverloads
fun TextView.setTextOrGone(
    str: CharSequence?,
    styleSetter: ((TextView) -> Unit)? = null
) = (str?.takeUnless { StringUtils.isEmptyText(it.toString()) })?.run {
    text = this
    styleSetter?.invoke(this@setTextOrGone)
    visibility = View.VISIBLE
    this
} ?: kotlin.run {
    visibility = View.GONE
}

/**
 * Treats a null fragment, one being removed, or one not attached to an Activity as unfit for
 * navigation.
 */
fun Fragment?.isStateIllegal() = this == null || isRemoving || !isAdded

/**
 * A null Poi or coordinates rejected by CoordinateUtils.isValidLatLng count as illegal.
 */
fun MapServiceProvider.Poi?.isIllegal() =
    this == null || !CoordinateUtils.isValidLatLng(latitude, longitude)

/**
 * Returns null when the fragment is unfit or NavController throws, for example on an action not
 * reachable from the current destination. No exception escapes.
 */
fun Fragment?.navigate(navDirections: NavDirections) =
    runCatching {
        this.takeUnless { it.isStateIllegal() }?.findNavController()
            ?.navigate(navDirections)
    }.getOrNull()

fun Fragment?.navigate(resId: Int, args: Bundle? = null) =
    runCatching {
        this.takeUnless { it.isStateIllegal() }?.findNavController()
            ?.takeUnless { it.currentDestination?.id == resId }
            ?.navigate(resId, args)
    }.getOrNull()

/**
 * Yields the Boolean from NavController.popBackStack, or null when the fragment is unfit or the
 * call throws.
 */
fun Fragment?.popBackStack() =
    runCatching {
        this.takeUnless { it.isStateIllegal() }?.findNavController()
            ?.popBackStack()
    }.getOrNull()

/**
 * With inclusive true, destinationId itself is popped as well as everything above it.
 */
fun Fragment?.popBackStack(destinationId: Int, inclusive: Boolean = false) =
    runCatching {
        this.takeUnless { it.isStateIllegal() }?.findNavController()
            ?.popBackStack(destinationId, inclusive)
    }.getOrNull()

fun View?.getOwnerActivity(): Activity? {
    val cont = this?.context
    return when {
        cont is Activity -> cont
        // Unwraps only one ContextWrapper level. A context wrapped twice or more around an
        // Activity returns null.
        cont is ContextWrapper && cont.baseContext is Activity -> cont.baseContext as Activity
        else -> null
    }
}

/** The dimension in pixels, read from the application's resources. */
fun getDimenFloat(@DimenRes id: Int): Float = SpiDepsApi.getAppContext().resources.getDimension(id)

/** The dimension in whole pixels, read from the application's resources. */
fun getDimen(@DimenRes id: Int): Int = SpiDepsApi.getAppContext().resources.getDimensionPixelSize(id)

/** The color given as #RRGGBB / #AARRGGBB, else the color resource [default]. */
@ColorInt
fun getColorOrDefault(color: String?, @ColorRes default: Int): Int = color.parseAsColor2(default)

/** [getDimen] under the name the serial order card calls it by. */
fun getAsDimensionPx(@DimenRes id: Int): Int = getDimen(id)

/** The size of a dimension resource in pixels (getAsDimen), as the passenger card reads it. */
fun getDimensionPx(@androidx.annotation.DimenRes id: Int): Int = getAsDimen(id)
