package com.didi.sdk.tools.widgets.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/** The app bar's behavior with nothing scrolling under it: the bar takes no touches and can't be dragged. */
open class NoInterceptBehavior @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    AppBarLayout.Behavior(context, attrs) {

    init {
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
        })
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean = false
}
