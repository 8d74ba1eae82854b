package com.didi.sdk.tools.widgets.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * The app bar's behavior over a scrolling page: a touch on the app bar stops its fling at once, so the bar
 * doesn't run on under the finger (the material behavior's fling keeps going).
 */
open class FixedFlingAppbarLayoutBehavior @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    AppBarLayout.Behavior(context, attrs) {

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            stopFling()
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    private fun stopFling() {
        val field = generateSequence<Class<*>>(javaClass) { it.superclass }
            .mapNotNull { type -> runCatching { type.getDeclaredField("scroller") }.getOrNull() }
            .firstOrNull() ?: return
        field.isAccessible = true
        (field.get(this) as? OverScroller)?.abortAnimation()
    }
}
