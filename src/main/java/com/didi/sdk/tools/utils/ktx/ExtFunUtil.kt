/*
 * Extension helpers for Android UI code: getting ViewModels, inflating layouts, dp-to-pixel
 * conversion, resource lookup through appContext, color parsing, GradientDrawable setup, TextView
 * text-or-hide logic, guarded Navigation calls and finding a View's Activity. The functions share
 * no state and can be called in any order. The GradientDrawable builders change the receiver and
 * return it, so calls can be chained. The Fragment navigation helpers check isStateIllegal first
 * and wrap the call in runCatching, so a skipped or failed call yields null instead of throwing.
 */
package com.didi.sdk.tools.utils.ktx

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
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.didi.sdk.tools.utils.StringUtils
import kotlin.math.max
import kotlin.math.min

/**
 * ViewModelProvider hands back the instance already in the owner's store when there is one, so
 * configLiveData runs again on every call, even on a reused ViewModel.
 */
inline fun <reified T : ViewModel> getViewModel(
    owner: ViewModelStoreOwner,
    configLiveData: T.() -> Unit = {}
): T {
    return ViewModelProvider(owner).get(T::class.java).apply { configLiveData() }
}

inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
    configLiveData: T.() -> Unit = {}
): T {
    return ViewModelProvider(this).get(T::class.java).apply(configLiveData)
}

fun <T : View> View.inflate(
    @LayoutRes layout: Int, parent: ViewGroup? = null, attachToParent: Boolean = false
): T {
    // The cast is unchecked. When attachToParent is true, LayoutInflater returns the parent rather
    // than the inflated root, so T must then match the parent's type.
    return LayoutInflater.from(context).inflate(layout, parent, attachToParent) as T
}

fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T {
    return LayoutInflater.from(context).inflate(layout, this, attachToParent) as T
}

/**
 * The receiver is the layout resource id, and it is inflated with appContext rather than a view's
 * context.
 */
fun <T : View> Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false): T {
    return LayoutInflater.from(appContext).inflate(this, parent, attachToParent) as T
}

fun Number.dp2px(): Int {
    // This uses the system display metrics, and toInt truncates. For example, 10 dp at density 3.0
    // gives 30, while 1.5 dp at density 2.75 gives 4.125, which becomes 4.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).toInt()
}

fun Number.dp2pxFloat(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)
}

fun Int.getAsString(): String {
    // Ids of zero or below are treated as "no resource" and give an empty string instead of a
    // lookup.
    if (this <= 0) return ""
    return appContext.getString(this)
}

fun Int.getAsString(vararg params: Any?): String {
    if (this <= 0) return ""
    return appContext.resources.getString(this, *params)
}

fun Int.getAsPixels(): Int {
    // There is no guard on the id here, so an unknown id throws Resources.NotFoundException.
    return appContext.resources.getDimensionPixelSize(this)
}

fun Int.getAsColor(): Int {
    // A non-positive id returns 0, which as a color int is fully transparent black.
    if (this <= 0) return 0
    return ContextCompat.getColor(appContext, this)
}

@JvmOverloads
fun Int.getAsDrawable(@ColorInt colorInt: Int? = null): Drawable? {
    val drawable = ContextCompat.getDrawable(appContext, this) ?: return null
    if (colorInt == null) return drawable
    // mutate() gives this drawable its own state, so the tint does not reach other drawables
    // loaded from the same resource.
    return drawable.mutate().apply {
        DrawableCompat.setTint(this, colorInt)
    }
}

fun Int.getAsDrawableWithAlpha(alpha: Float): Drawable? {
    val drawable = ContextCompat.getDrawable(appContext, this) ?: return null
    // For example, alpha 0.5 gives 127 (127.5 truncated), and 1.5 is clamped to 1 and gives 255.
    return drawable.mutate().apply {
        // alpha is clamped to [0, 1] before scaling to 0..255
        this.alpha = (max(min(alpha, 1f), 0f) * 0xFF).toInt()
    }
}

@JvmOverloads
fun Int.getAsDrawableWithTintColorRes(@ColorRes colorResId: Int? = null): Drawable? {
    val drawable = ContextCompat.getDrawable(appContext, this) ?: return null
    if (colorResId == null) return drawable
    return drawable.mutate().apply {
        // The color resource goes through getAsColor, so a non-positive id tints with 0
        // (transparent).
        DrawableCompat.setTint(this, colorResId.getAsColor())
    }
}

/**
 * Here default is a color int. Any Throwable from parseColor, such as an unknown format, falls
 * back to it.
 */
fun String?.parseAsColor(default: Int = 0): Int {
    this ?: return default
    var color: Int
    try {
        color = Color.parseColor(this)
    } catch (e: Throwable) {
        color = default
    }
    return color
}

/**
 * Unlike parseAsColor, default here is a color resource id that is resolved through getAsColor,
 * both for null input and for parse failures.
 */
fun String?.parseAsColor2(default: Int = android.R.color.transparent): Int {
    this ?: return default.getAsColor()
    return runCatching { Color.parseColor(this) }.getOrDefault(default.getAsColor())
}

fun String?.highlight(color: String): Spanned {
    // If StringUtils.highlightHtml returns null, the result is an empty span. API 24 and above use
    // the mode-taking fromHtml overload.
    return StringUtils.highlightHtml(this, color)?.run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(this)
        }
    } ?: SpannableString("")
}

fun String?.highlight(targetSymbol: String, color: Int): Spannable {
    // Both a null receiver and a null result from StringUtils become an empty SpannableString.
    return if (this == null) SpannableString("") else StringUtils.highlightSpannable(this, targetSymbol, color)
            ?: SpannableString("")
}

@JvmOverloads
fun GradientDrawable.get(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int = startColor,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // Equal colors give a solid fill, and differing colors give a two-stop gradient along
    // gradientOrientation.
    if (startColor == endColor) {
        setColor(startColor)
    } else {
        colors = intArrayOf(startColor, endColor)
    }
    orientation = gradientOrientation
    // cornerRadii takes eight values, an x and a y radius for each corner, in the order top-left,
    // top-right, bottom-right, bottom-left.
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
    )
    return this
}

@JvmOverloads
fun GradientDrawable.get(
    colorStrList: List<String?>?,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // A null or empty list leaves the fill unchanged, and a one-entry list such as ["#FF0000"]
    // gives a solid color. Two or more entries give a gradient, where null or unparsable entries
    // become 0 (transparent).
    if (colorStrList == null || colorStrList.size < 2) {
        // a single color is applied only when the list has a first entry
        colorStrList?.getOrNull(0)?.let { setColor(it.parseAsColor()) }
    } else {
        this.colors = colorStrList.map { it.parseAsColor() }.toIntArray()
    }
    this.orientation = gradientOrientation
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
    )
    return this
}

@JvmOverloads
fun GradientDrawable.getStroke(
    strokeWidth: Int,
    strokeColor: Int,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // Only the stroke and corners are set here; the fill and orientation stay as they were.
    setStroke(strokeWidth, strokeColor)
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
    )
    return this
}

@JvmOverloads
fun TextView.setTextOrGone(str: CharSequence?, styleSetter: ((TextView) -> Unit)? = null): Any {
    // The return value tells the outcomes apart by type: Unit when the view was hidden, the given
    // text when it was shown.
    if (str == null || StringUtils.isEmpty(str.toString())) {
        visibility = View.GONE
        return Unit
    } else {
        text = str
        styleSetter?.invoke(this)
        visibility = View.VISIBLE
        return str
    }
}

@JvmOverloads
fun TextView.setTextOrEmpty(
    str: CharSequence?,
    styleSetter: ((TextView) -> Unit)? = null,
    emptyStyleSetter: ((TextView) -> Unit)? = null
): Any? {
    if (str == null || StringUtils.isEmpty(str.toString())) {
        text = ""
        // The result is whatever emptyStyleSetter returns, or null when none was passed; the view
        // stays visible in both cases.
        return emptyStyleSetter?.invoke(this)
    } else {
        text = str
        styleSetter?.invoke(this)
        return str
    }
}

fun Fragment?.isStateIllegal(): Boolean {
    this ?: return true
    // A null, removing or not-yet-added Fragment counts as illegal, and the navigation helpers
    // below then do nothing.
    return isRemoving || !isAdded
}

/**
 * runCatching turns errors such as a missing NavController or an unknown action into null. The
 * result is Unit on success and null when skipped or failed.
 */
fun Fragment?.navigate(navDirections: NavDirections) = runCatching {
    if (this == null || isStateIllegal()) return@runCatching null
    findNavController().navigate(navDirections)
}.getOrNull()

fun Fragment?.navigate(@IdRes resId: Int, args: Bundle? = null) = runCatching {
    if (this == null || isStateIllegal()) return@runCatching null
    // A repeated call while already on resId does nothing, so the same destination is not pushed
    // twice.
    val navController = findNavController()
    // already showing the target destination
    if (navController.currentDestination?.id == resId) return@runCatching null
    navController.navigate(resId, args)
}.getOrNull()

fun Fragment?.popBackStack() = runCatching {
    if (this == null || isStateIllegal()) return@runCatching null
    // The result is true when something was popped, false when the back stack had nothing to pop,
    // and null when skipped or thrown.
    findNavController().popBackStack()
}.getOrNull()

fun Fragment?.popBackStack(@IdRes destinationId: Int, inclusive: Boolean = false) = runCatching {
    if (this == null || isStateIllegal()) return@runCatching null
    // With inclusive true, destinationId itself is popped as well.
    findNavController().popBackStack(destinationId, inclusive)
}.getOrNull()

/**
 * Only one wrapper level is examined: a ContextWrapper whose base is another wrapper gives null,
 * as does a null view.
 */
fun View?.getOwnerActivity(): Activity? {
    val context = this?.context
    if (context is Activity) {
        return context
    }
    if (context is ContextWrapper) {
        return context.baseContext as? Activity
    }
    return null
}
