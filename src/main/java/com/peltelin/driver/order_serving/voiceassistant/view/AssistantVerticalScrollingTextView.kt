/*
 * Shows one block of highlighted text in a FrameLayout and changes it by sliding the shown view up
 * and out while a second view slides in from below. Two text views take turns as `currentTextView`
 * and `nextTextView` and swap roles when each scroll ends. Text that arrives during a scroll is
 * parked in `pendingTxt` and scrolled to once the running scroll finishes. An optional dot
 * animation adds zero to four dots after the current view's text, once per second, and it is
 * stopped whenever a scroll starts. Style values are read once from XML attributes in `init`, and
 * `onDestroy` cancels both animators.
 */
package com.peltelin.driver.order_serving.voiceassistant.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.didi.sdk.tools.utils.HighLightTextHelper
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R

class AssistantVerticalScrollingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * `mTextView1` starts as the shown view and `mTextView2` starts hidden as the incoming one;
     * after that, only the role fields say which is which.
     */
    private val mTextView1: KfTextView = KfTextView(context)
    private val mTextView2: KfTextView = KfTextView(context)

    private val isBold: Boolean
    private val mTextColor: Int
    /**
     * Falls back to `mTextColor` when the attribute is absent. It reaches `HighLightTextHelper` as
     * the decimal string from `Int.toString()`, so `Color.WHITE` is passed as "-1".
     */
    private val mTextHighLightColor: Int
    /**
     * Held in pixels, because `init` applies it with `COMPLEX_UNIT_PX`.
     */
    private val mTextSize: Float
    private val mTextMaxLines: Int
    private val mInTextGravity: Int
    /**
     * The attribute read in `init` replaces this value. It is read only when a scroll's
     * `AnimatorSet` is built, so `setDuration` affects later scrolls only.
     */
    private var animDuration = 500L

    /**
     * Holds the last text requested, even while it is still pending, so `getCurrentText` can
     * differ from what is on screen mid-scroll.
     */
    private var currentTextString: CharSequence? = ""

    private var nextTextView = mTextView2
    private var currentTextView = mTextView1

    private var scrollAnim: AnimatorSet? = null

    private var dotAnim: Animator? = null

    /**
     * Keeps only the latest text requested during a running scroll; each new request overwrites
     * the previous one, so text in between is never shown.
     */
    private var pendingTxt: CharSequence? = null

    init {
        //获取自定义属性
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AssistantVerticalScrollingTextView)
        isBold = typedArray.getBoolean(
            R.styleable.AssistantVerticalScrollingTextView_vertical_scroll_text_is_bold,
            false
        )
        mTextColor = typedArray.getColor(
            R.styleable.AssistantVerticalScrollingTextView_vertical_scroll_text_color,
            Color.WHITE
        )
        mTextHighLightColor = typedArray.getColor(
            R.styleable.AssistantVerticalScrollingTextView_vertical_scroll_text_high_light_color,
            mTextColor
        )
        mTextSize = typedArray.getDimension(
            R.styleable.AssistantVerticalScrollingTextView_vertical_scroll_text_size,
            resources.getDimensionPixelSize(R.dimen._12sp).toFloat()
        )
        mTextMaxLines =
            typedArray.getInt(R.styleable.AssistantVerticalScrollingTextView_vertical_scroll_text_max_lines, 1)
        mInTextGravity =
            typedArray.getInt(R.styleable.AssistantVerticalScrollingTextView_vertical_scroll_in_text_gravity, Gravity.CENTER_VERTICAL)
        animDuration =
            typedArray.getInt(R.styleable.AssistantVerticalScrollingTextView_vertical_scroll_animal_duration, 500)
                .toLong()
        typedArray.recycle()

        mTextView1.text = ""
        mTextView1.maxLines = mTextMaxLines
        mTextView1.ellipsize = TextUtils.TruncateAt.END
        mTextView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
        mTextView1.setTextColor(mTextColor)
        mTextView1.typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        addView(mTextView1, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = mInTextGravity })

        mTextView2.maxLines = mTextMaxLines
        mTextView2.ellipsize = TextUtils.TruncateAt.END
        mTextView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)
        mTextView2.setTextColor(mTextColor)
        mTextView2.typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        mTextView2.visibility = View.GONE
        addView(mTextView2, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = mInTextGravity })
    }

    /**
     * A running scroll is ended first, so its end callback swaps views before the text is cleared.
     */
    fun resetViewData() {
        currentTextString = ""
        // Cleared before the scroll is ended, so the end callback finds nothing pending and does
        // not start another scroll.
        pendingTxt = null
        scrollAnim?.takeIf { it.isRunning }?.end()
        currentTextView.text = ""
        nextTextView.text = ""
        nextTextView.visibility = View.GONE
        // Runs last because the end callback fired by `end()` may have restarted the dots.
        stopDotAnimal()
    }


    /**
     * 方法说明:设置文本内容
     *
     * @param [targetTxt]
     * @return [Unit]
     */
    fun setText(targetTxt: CharSequence, isDotAnimal: Boolean = false) {
        currentTextString = targetTxt
        // During a scroll the text is deferred, so the end callback scrolls to it instead of
        // setting it directly.
        if (scrollAnim?.isRunning == true) {
            pendingTxt = targetTxt
        } else {
            currentTextView.text = HighLightTextHelper.buildHighLightText(
                targetTxt.toString(),
                mTextHighLightColor.toString(),
                isBold
            )
        }
        // Dots start even when the text was deferred. They write plain text built from `targetTxt`
        // into `currentTextView`, replacing the highlighted text.
        if (isDotAnimal) {
            startDotAnimal(targetTxt.toString())
        } else {
            stopDotAnimal()
        }
    }


    fun getCurrentText(): CharSequence? {
        return currentTextString
    }

    /**
     * 方法说明:设置文字颜色
     *
     * @param [color]
     * @return [Unit]
     */
    fun setTextColor(color: Int) {
        mTextView1.setTextColor(color)
        mTextView2.setTextColor(color)
    }

    /**
     * 方法说明:设置文字大小
     *
     * @param size
     * @return [Unit]
     */
    fun setTextSize(size: Float) {
        // Here `size` is taken as dp, unlike the pixel size used in `init`.
        mTextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
        mTextView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }

    fun setDuration(duration: Long) {
        this.animDuration = duration
    }

    /**
     * 方法说明:滚动到指定文本
     *
     * @param [targetTxt]
     * @return [Unit]
     */
    fun scrollAnimTo(targetTxt: CharSequence, isDotAnimal: Boolean = false) {
        currentTextString = targetTxt
        // Only the text is kept. The deferred scroll later uses the `isDotAnimal` captured by the
        // running scroll's listener, not this call's flag.
        if (scrollAnim?.isRunning == true) {
            pendingTxt = targetTxt
            return
        } else {
            nextTextView.text = HighLightTextHelper.buildHighLightText(
                targetTxt.toString(),
                mTextHighLightColor.toString(),
                isBold
            )
        }
        scrollAnim = AnimatorSet()
        // Both distances use this layout's measured height. For a 60px height, the current view
        // moves from 0 to -60 and the next view from 60 to 0. Before the first measure the height
        // is 0, so nothing moves.
        val outAnim = ObjectAnimator.ofFloat(currentTextView, "translationY", 0f, -measuredHeight.toFloat())
        val inAnim = ObjectAnimator.ofFloat(nextTextView, "translationY", measuredHeight.toFloat(), 0f)
        scrollAnim?.apply {
            duration = animDuration
            playTogether(outAnim, inAnim)
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Dots are stopped so they do not keep rewriting the outgoing view while it
                    // slides away.
                    stopDotAnimal()
                    nextTextView.visibility = View.VISIBLE
                    requestLayout()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The incoming view becomes current. The outgoing one becomes next and is
                    // hidden, so the next scroll reuses it.
                    nextTextView.let { newView ->
                        nextTextView = currentTextView
                        currentTextView = newView
                    }

                    //当前View真正展示出来
                    nextTextView.visibility = View.GONE
                    requestLayout()

                    val pending = pendingTxt
                    // A pending text is scrolled to only if it differs from the text now shown.
                    // `isRunning` is already false inside this callback, so the call starts a new
                    // `AnimatorSet` instead of deferring again.
                    if (pending != null && currentTextView.text != pending) {
                        scrollAnimTo(pending, isDotAnimal)
                        pendingTxt = null
                    } else if (isDotAnimal) {
                        // Restarts the dots with this call's `targetTxt` on the view that has just
                        // become current.
                        startDotAnimal(targetTxt.toString())
                    } else {
                        stopDotAnimal()
                    }
                }
            })
            start()
        }
    }

    private fun startDotAnimal(content: String) {
        // The dot animator captures content, so any existing one is cleared and rebuilt here.
        stopDotAnimal()
        if (null == dotAnim) {
            // The index steps from 0 to 4 over 1000 ms with linear timing and restarts forever
            // (`repeatCount` -1). As a result the text cycles through `content` plus zero to four
            // dots.
            dotAnim = ValueAnimator.ofInt(0, 1, 2, 3, 4)
            (dotAnim as ValueAnimator).apply {
                duration = 1000
                repeatCount = -1
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
                // Remembers the last index so the text is rewritten only when the dot count
                // changes, not on every frame.
                var lastIndex = -1
                addUpdateListener {
                    val index = it.animatedValue as Int
                    if (index != lastIndex) {
                        lastIndex = index
                        val str = buildString {
                            append(content)

                            (0 until index).forEach { _ ->
                                append(".")
                            }
                        }
                        // Sets a plain string, so any highlight spans on this view are lost while
                        // the dots run.
                        currentTextView.text = str
                    }
                }
            }
        }

        dotAnim?.let {
            if (it.isRunning) {
                it.cancel()
            }

            it.start()
        }
    }

    /**
     * Cancels the animator and drops it, so the next start builds a fresh one bound to its own
     * content.
     */
    fun stopDotAnimal() {
        dotAnim?.cancel()
        dotAnim = null
    }

    /**
     * Cancelling scrollAnim still fires onAnimationEnd, so the view swap may run once more; the
     * dots are stopped after it.
     */
    fun onDestroy() {
        // Cleared first so that the end callback fired by `cancel()` does not start a scroll to
        // pending text.
        pendingTxt = null

        scrollAnim?.cancel()
        scrollAnim = null
        stopDotAnimal()
    }
}
