/*
 * A dialog fragment base that applies an immutable DialogConfig to its dialog and window on every
 * onStart, and caches views found by id. The config is swapped through setConfig or params, and is
 * built with either DialogConfig.build or DialogParams.Builder. Because onStart reads the config,
 * a change made after the dialog is shown takes effect at the next onStart. The view cache is
 * emptied in onDestroyView, so its entries never outlive their view hierarchy.
 */
package com.didi.sdk.tools.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.annotation.IntDef
import com.didi.sdk.tools.widgets.BaseDialogFragment
import com.didi.sdk.tools.widgets.R

open class SimpleBaseDialogFragment: BaseDialogFragment() {

    val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Defaults: dim 0.4, cancelable, not canceled on outside touch, bottom placement, width and
     * height 0.
     */
    private var config = DialogConfig.build {}

    fun setConfig(config : DialogConfig) {
        this.config = config
    }

    /** The config under the name the home's dialogs set it by. */
    var params: DialogConfig
        get() = config
        set(value) {
            config = value
        }

    /** The home's dialogs' builder of the config (their name for the cancel-on-outside setting is shorter). */
    object DialogParams {
        class Builder {
            var isCancelable: Boolean = true
            var canceledOnTouchOutside: Boolean = false
            var width: Int = 0
            var height: Int = 0
            @DialogConfig.DialogDirection var dialogDirection: Int = DialogConfig.DialogDirection.BOTTOM

            fun build(): DialogConfig {
                // Captures this builder, because inside the lambda the receiver is
                // DialogConfig.Builder, whose same-named properties would otherwise shadow these.
                val params = this
                return DialogConfig.build {
                    isCancelable = params.isCancelable
                    isCanceledOnTouchOutside = params.canceledOnTouchOutside
                    width = params.width
                    height = params.height
                    dialogDirection = params.dialogDirection
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.KfDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Back is intercepted only on ACTION_UP, and the backListener's result decides whether
            // the key is consumed; returning false leaves the dialog's own key handling to run.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    config.backListener?.let {
                        return@setOnKeyListener it.invoke()
                    }
                }
                false
            }
            window?.apply {
                // Reassigning attributes is what pushes the changed params to the window; if
                // attributes is null, nothing is set.
                attributes = attributes?.apply {
                    dimAmount = config.dimAmount
                    // The flag is added with or so that dimAmount takes effect while the existing
                    // flags are kept.
                    flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    // Only CENTER gets the center animation and gravity; any other value, BOTTOM
                    // included, gets the bottom ones.
                    windowAnimations = if(config.dialogDirection == DialogConfig.DialogDirection.CENTER) R.style.HHCommonCenterNoticeDialogAnimStyle else R.style.HHCommonBottomDialogAnimStyle
                    gravity = if(config.dialogDirection == DialogConfig.DialogDirection.CENTER) Gravity.CENTER else Gravity.BOTTOM
                    // Sizes are copied as given, so LayoutParams constants such as MATCH_PARENT
                    // (-1) pass through unchanged.
                    width = config.width
                    height = config.height
                }
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setCanceledOnTouchOutside(config.isCanceledOnTouchOutside)
            setCancelable(config.isCancelable)
        }
    }

    // Looks a view up in the fragment's view and caches it by id.
    fun findCachedViewById(id: Int): View? {
        // A cache hit skips the lookup. Null results are not stored, so a miss is retried on the
        // next call, and the result is null whenever the fragment has no view.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a recreated view would get views from the destroyed hierarchy.
        clearFindViewByIdCache()
    }

    /**
     * The constructor is private, so instances come only from Builder.build.
     */
    open class DialogConfig private constructor(
        val dimAmount: Float,
        val isCanceledOnTouchOutside: Boolean,
        val isCancelable : Boolean,
        @DialogDirection val dialogDirection : Int,
        val width: Int,
        val height: Int,
        val backListener: (() -> Boolean)?
    ) {
        companion object {
            /**
             * For example, build { dialogDirection = CENTER } keeps every other default and yields
             * a centered dialog with dim 0.4.
             */
            fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
        }

        class Builder {
            var dimAmount: Float = 0.4f
            var isCanceledOnTouchOutside: Boolean = false
            var isCancelable : Boolean = true
            @DialogDirection var dialogDirection : Int = DialogConfig.DialogDirection.BOTTOM
            var width: Int = 0
            var height: Int = 0
            var backListener: (() -> Boolean)? = null
            fun build() = DialogConfig(dimAmount,isCanceledOnTouchOutside,isCancelable, dialogDirection, width, height, backListener)
        }

        /**
         * Source-only lint check that limits annotated ints to BOTTOM (1) or CENTER (2).
         */
        @IntDef(DialogDirection.BOTTOM, DialogDirection.CENTER)
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION)
        @MustBeDocumented
        annotation class DialogDirection {
            companion object {
                const val BOTTOM = 1
                const val CENTER = 2
            }
        }
    }
}
