/*
 * Extension helpers that resolve resource ids through appContext, convert dp to pixels, inflate
 * layouts with one shared inflater, and fetch ViewModels with an optional setup block. The
 * extensions are members of ExtFunctionUtil, so callers need an instance in scope.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {

  companion object {
    /**
     * Created on first inflate call, so appContext must be usable by then.
     */
    @JvmStatic
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(appContext) }
  }

  fun Int.getAsString(): String {
    // Ids of zero or below return an empty string without a lookup.
    return if (this <= 0) "" else appContext.getString(this)
  }

  fun Int.getAsString(vararg params: Any?): String {
    return if (this <= 0) "" else appContext.resources.getString(this, *params)
  }

  fun Int.getAsColor(): Int {
    return if (this <= 0) 0 else appContext.resources.getColor(this)
  }

  fun String?.parseAsColor(default: Int = 0): Int {
    // Null or unparsable input yields default, so "#ZZZ" gives 0.
    return this?.runCatching { Color.parseColor(this) }?.getOrDefault(default) ?: default
  }

  fun Int.getAsDrawable(): Drawable {
    return appContext.resources.getDrawable(this)
  }

  fun Int.getAsPixels(): Int {
    return appContext.resources.getDimensionPixelSize(this)
  }

  fun Number.dp2px(): Int {
    // Uses system metrics and truncates, so 3 dp at density 1.5 gives 4.5, then 4.
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
  }


  // ===== View =====

  fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false
  ): View = layoutInflater.inflate(this, parent, attachToParent)

  fun <T : View> ViewGroup.inflate(layout: Int, attachToParent: Boolean = false): T {
    // If the inflated view is not a T, the cast throws.
    return layoutInflater.inflate(layout, this, attachToParent) as T
  }

  inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
    configLiveData: T.() -> Unit = {}
  ): T {
    // The setup block runs on every call, even when the provider returns an existing ViewModel.
    return ViewModelProvider(this).get(T::class.java).apply { configLiveData() }
  }

  inline fun <reified T : ViewModel> getViewModel(
    owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}
  ): T {
    return ViewModelProvider(owner).get(T::class.java).apply { configLiveData() }
  }
}
