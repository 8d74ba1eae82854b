/*
 * Tracks whether the target view is really on screen and tells one listener only after a change
 * has lasted for a set delay. While the view is attached, every global layout pass and window
 * focus change recomputes visibility from the view's visibility flag, its window focus and its
 * position against the window's visible frame. A changed result is stored and a delayed message is
 * posted on the main looper, and any newer change cancels the pending message first. On detach the
 * pending message and every observer are removed.
 */
package com.sdk.address.report

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

/**
 * 目标 View 的可见性
 * 可见性变化需保持一段时间后  再回调给监听者
 */
internal class EnterVisibleHelper(private val mTargetView: View) {
    private var mListener: IVisibleChargedListener? = null
    /**
     * Starts as false, so nothing is reported until the view is first found visible.
     */
    private var mVisible = false
    private var mHandler: Handler

    interface IVisibleChargedListener {
        fun onVisibleCharged(visible: Boolean)
    }

    init {
        // Runs on the main looper, so the listener is called on the UI thread with the value held
        // when the delay ends.
        mHandler = Handler(Looper.getMainLooper(), object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                if (msg.what == MESSAGE_KEY) {
                    if (DEBUG) {
                        Log.i(TAG, "handleMessage() 真正有效的可见性 mVisible== $mVisible")
                    }
                    if (mListener != null) {
                        mListener!!.onVisibleCharged(mVisible)
                    }
                    return true
                }
                return false
            }
        })

        // Observers are added only when an attach happens; on detach this listener also removes
        // itself, so a later reattach does not start tracking again.
        mTargetView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                if (DEBUG) {
                    Log.i(TAG, "onViewAttachedToWindow() ")
                }
                mTargetView.viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener)
                mTargetView.viewTreeObserver.addOnWindowFocusChangeListener(mWindowFocusChangeListener)
            }

            override fun onViewDetachedFromWindow(view: View) {
                if (DEBUG) {
                    Log.i(TAG, "onViewDetachedFromWindow() ")
                }
                // Dropping the pending message stops a detached view from reporting a change after
                // it has left the window.
                mHandler.removeMessages(MESSAGE_KEY)
                mTargetView.removeOnAttachStateChangeListener(this)
                mTargetView.viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
                mTargetView.viewTreeObserver.removeOnWindowFocusChangeListener(mWindowFocusChangeListener)
            }
        })
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    fun setOnVisibleChargedListener(listener: IVisibleChargedListener) {
        mListener = listener
    }

    private val mGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (DEBUG) {
                Log.i(TAG, "onGlobalLayout()")
            }
            selfVisibleCharged()
        }
    }

    private val mWindowFocusChangeListener =
        ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (DEBUG) {
                Log.i(TAG, "onWindowFocusChanged() hasFocus== $hasFocus")
            }
            selfVisibleCharged()
        }



    /**
     * Only a real change is acted on. If the view turns visible and then hidden 300 ms later, the
     * hidden result cancels the first message, so the listener hears nothing about the short
     * visible spell.
     */
    private fun selfVisibleCharged() {
        val visible: Boolean = checkRealVisible()
        if (DEBUG) {
            Log.i(TAG, "selfVisibleCharged() visible== $visible  mVisible== $mVisible")
        }
        if (visible == mVisible) {
            return
        }
        mVisible = visible
        mHandler.removeMessages(MESSAGE_KEY)
        mHandler.sendEmptyMessageDelayed(
            MESSAGE_KEY,
            EFFECTIVE_DURATION
        )
    }

    /**
     * With a display frame bottom of 1920, a view whose visible top is 1900 counts as visible
     * (1920 − 1900 = 20 > 0), while a top of 1920 does not.
     */
    private fun checkRealVisible(): Boolean {
        if (mTargetView.visibility != View.VISIBLE) {
            if (DEBUG) {
                Log.i(TAG, "checkRealVisible() 不可见")
            }
            return false
        }
        if (!mTargetView.hasWindowFocus()) {
            if (DEBUG) {
                Log.i(TAG, "checkRealVisible() 无焦点")
            }
            return false
        }
        val displayFrame = Rect()
        val self = Rect()
        mTargetView.getGlobalVisibleRect(self)

        mTargetView.getWindowVisibleDisplayFrame(displayFrame)

        if (DEBUG) {
            Log.i(TAG, "checkRealVisible() self==$self  display== $displayFrame")
        }

        return if (displayFrame.bottom - self.top > 0) true else false
    }


    companion object {
        private const val TAG: String = "EnterVisibleHelper"
        private var DEBUG: Boolean = false
        /**
         * Delay in milliseconds that a change must last before it is reported.
         */
        private const val EFFECTIVE_DURATION = 600L

        private const val MESSAGE_KEY = 1
    }
}
