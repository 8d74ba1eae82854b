/*
 * Extension helpers that turn resource ids into strings, colors, drawables and pixel sizes through
 * the context from SpiDepsApi, convert dp to pixels, inflate layouts and fetch ViewModels. Being
 * members of the class, the extensions resolve only where an ExtFunctionUtil instance is in scope
 * as a receiver. Both inflate helpers share one lazily built inflater.
 */
package com.didi.sdk.foundation.tools

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {

    companion object {
        @JvmStatic
        private val layoutInflater by lazy {
            // Built on first inflate, so SpiDepsApi must already supply a context by then.
            LayoutInflater.from(SpiDepsApi.getAppContext())
        }
    }

    fun @receiver:StringRes Int.getAsString(): String {
        // Ids of zero or below give an empty string instead of a lookup.
        return if (this <= 0) "" else SpiDepsApi.getAppContext().getString(this)
    }

    fun @receiver:StringRes Int.getAsString(vararg params: Any?): String =
        if (this <= 0) "" else SpiDepsApi.getAppContext().resources.getString(this, *params)

    fun @receiver:ColorRes Int.getAsColor(): Int {
        // A non-positive id yields 0, which is fully transparent.
        return if (this <= 0)
            0
        else
            SpiDepsApi.getAppContext().resources.getColor(this)
    }

    fun @receiver:DrawableRes Int.getAsDrawable(): Drawable {
        // No id guard here, unlike the string and color helpers.
        return SpiDepsApi.getAppContext().resources.getDrawable(this)
    }

    fun @receiver:DimenRes Int.getAsPixels(): Int {
        return SpiDepsApi.getAppContext().resources.getDimensionPixelSize(this)
    }

    /**
     * Uses system display metrics and truncates, e.g. density 1.5 turns 3 dp into 4.5, then 4.
     */
    fun Number.dp2px(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()

    fun @receiver:LayoutRes Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false): View =
        layoutInflater.inflate(this, parent, attachToParent)

    /**
     * 根据布局资源id 直接inflate获取View
     */
    fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T {
        // With attachToParent true, LayoutInflater returns the parent, so T must match the
        // parent's type.
        @Suppress("UNCHECKED_CAST")
        return layoutInflater.inflate(layout, this, attachToParent) as T
    }

    /**
     * String解析成color
     */
    fun String?.parseAsColor(default: Int = 0): Int =
        this?.let { runCatching { Color.parseColor(it) }.getOrDefault(default) } ?: default

    inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}): T {
        // The provider reuses the owner's existing instance, so configLiveData runs again on each
        // call.
        val viewModel = ViewModelProvider(owner)[T::class.java]
        viewModel.configLiveData()
        return viewModel
    }

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T {
        val viewModel = ViewModelProvider(this)[T::class.java]
        viewModel.configLiveData()
        return viewModel
    }
}
