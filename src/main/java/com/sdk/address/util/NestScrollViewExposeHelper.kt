/*
 * Tracks whether each registered view has come fully into view, checking again on every layout
 * pass and every scroll of the NestedScrollView. Both setScrollListener and
 * setGlobalLayoutListener must be called for both triggers to apply. A per-view tag under
 * R.id.expose_tag records exposure. onExposed therefore fires once each time the view enters, and
 * fires again only after the view has left the visible area.
 */
package com.sdk.address.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import com.sdk.address.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Notifies registered listeners once their view becomes fully visible inside a NestedScrollView.
 */
class NestScrollViewExposeHelper: ViewTreeObserver.OnGlobalLayoutListener,
        NestedScrollView.OnScrollChangeListener{

    /**
     * The copy-on-write list lets listeners register or unregister from inside onExposed without
     * breaking the running iteration.
     */
    private val mListenerList = CopyOnWriteArrayList<OnExposeListener>()

    fun setScrollListener(nestedScrollView: NestedScrollView) {
        nestedScrollView.setOnScrollChangeListener(this)
    }

    fun setGlobalLayoutListener(nestedScrollView: NestedScrollView) {
        nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        notifyListenerIfNeed()
    }

    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int,
                                oldScrollX: Int, oldScrollY: Int) {
        notifyListenerIfNeed()
    }

    private fun notifyListenerIfNeed() {
        mListenerList.forEach {
            val view = it.getView()
            // Views not attached to a window are skipped and keep their current tag.
            if (view.isAttachedToWindow) {
                if (isInScreen(view)) {
                    val exposed = view.getTag(R.id.expose_tag) as? Boolean
                    if (exposed != true) {
                        it.onExposed()
                        view.setTag(R.id.expose_tag, true)
                    }
                } else {
                    view.setTag(R.id.expose_tag, false)
                }
            }
        }
    }

    private fun isInScreen(view: View): Boolean {
        val localVisibleRect = Rect()
        view.getLocalVisibleRect(localVisibleRect)
        // Fully visible means nothing is clipped at the top or bottom. For example, a 120px-tall
        // view scrolled 30px under the top edge gives a top of 30 and fails.
        return localVisibleRect.top == 0 && localVisibleRect.bottom == view.height
    }

    fun registListener(listener: OnExposeListener) {
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener)
            listener.getView().setTag(R.id.expose_tag, false)
        }
    }

    fun unregistListener(listener: OnExposeListener) {
        mListenerList.remove(listener)
    }

    interface OnExposeListener {

        fun getView(): View

        fun onExposed()
    }
}
