/*
 * An EditText that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties the text when that icon is tapped. Focus and text-change callbacks, which the
 * view registers on itself, both go through setClearIconVisible, which also tells the optional
 * EditTextActionListener. Touch handling checks the tap x against the icon's strip at the right
 * padding edge. When the system accessibility setting is on at construction, a
 * ClearIconAccessHelper gets hover events over the icon and can clear the text through
 * onClearViewClick. The keyboard action is search, and pressing it hides the soft keyboard.
 */
package com.sdk.address.waypointV6.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat

import com.sdk.address.R
import com.sdk.address.widget.accessibility.OnClearListener
import com.sdk.poibase.PoiLogger2

import kotlin.math.roundToInt

class WayPointEditTextErasableV6 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyle), TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener {


    private lateinit var mClearDrawable: Drawable
    private var mEditTextActionListener: EditTextActionListener? = null
    /**
     * Mirrors the last visibility applied by setClearIconVisible while clear icons are allowed.
     */
    var isVisible = false

    private var mEditTextAccessHelper: com.sdk.address.widget.accessibility.ClearIconAccessHelper? = null

    /**
     * When false, setClearIconVisible returns early, so the icon keeps whatever state it last had
     * and the listener is not told.
     */
    var isCanShowClearIcon = true

    /**
     * Right padding added by the last setCanShowClear call, so the next call can subtract it
     * before adding its own.
     */
    private var mAddedPaddingRight = 0

    init {
        init()
    }

    /**
     * delete icon width
     */
    private val deletePaddingRight: Int
        get() = Resources.getSystem().run { (24 * this.displayMetrics.density).roundToInt() }
    /**
     * These getters convert dp to px with the system density; at density 2.0 they give 48, 20 and
     * 28 px.
     */
    private val innerPaddingRight: Int
        get() = Resources.getSystem().run { (10 * this.displayMetrics.density).roundToInt() }
    private val deletePaddingRight1: Int
        get() = Resources.getSystem().run { (14 * this.displayMetrics.density).roundToInt() }

    fun setEditTextActionListener(listener: EditTextActionListener) {
        this.mEditTextActionListener = listener
    }

    fun hasInputText(): Boolean = !text.isNullOrEmpty()

    fun setCanShowClear(mIsShowClearIcon: Boolean) {
        isCanShowClearIcon = mIsShowClearIcon
        // The right padding added by the previous call is replaced rather than stacked, so repeated
        // calls keep the same width.
        val extra = if (mIsShowClearIcon) deletePaddingRight else deletePaddingRight1
        // At density 2.0, a paddingRight of 100 that holds a prior 48 becomes 100 - 48 + 28 = 80
        // when the icon is disallowed.
        setPadding(paddingLeft, paddingTop, paddingRight - mAddedPaddingRight + extra, paddingBottom)
        mAddedPaddingRight = extra
    }

    private fun init() {
        // Bounds are set by hand because setCompoundDrawables uses the drawable's own bounds, and
        // the left offset of innerPaddingRight shifts the icon right inside its slot.
        mClearDrawable  = resources.getDrawable(R.drawable.poi_one_address_new_delete_icon_v6)
        mClearDrawable.setBounds(
            innerPaddingRight,
            0,
            innerPaddingRight + mClearDrawable.intrinsicWidth,
            mClearDrawable.intrinsicHeight
        )

        // This action is the one onEditorAction handles by hiding the keyboard.
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The listener is still null here, so hiding the icon at startup notifies no one.
        setClearIconVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
        setOnEditorActionListener(this)

        // getInt without a default throws SettingNotFoundException when the setting is absent, and
        // the catch lets construction finish without a helper.
        try {
            val accessibilityEnabled =
                Settings.Secure.getInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED)
            if (accessibilityEnabled == 1) {
                PoiLogger2.logInfo("WayPointEditTextErasableV6","accessibilityEnabled is able...")
                mEditTextAccessHelper = com.sdk.address.widget.accessibility.ClearIconAccessHelper(
                    this,
                    this@WayPointEditTextErasableV6,
                    mClearDrawable,
                    object : OnClearListener {
                        override fun onClear() {
                            onClearViewClick()
                        }
                    })
                // The delegate is installed only if accessibility was on at construction;
                // otherwise the helper stays null and dispatchHoverEvent falls back to super.
                ViewCompat.setAccessibilityDelegate(
                    this,
                    mEditTextAccessHelper
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PoiLogger2.logInfo("WayPointEditTextErasableV6","init accessibility exception...")
        }
    }

    override fun dispatchHoverEvent(event: MotionEvent): Boolean {
        try {
            PoiLogger2.logInfo("WayPointEditTextErasableV6","dispatchHoverEvent motionEvent...")
            val accessibilityEnabled =
                Settings.Secure.getInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED)
            if (accessibilityEnabled == 1) {
                // With width 600, paddingRight 48 and a 40 px icon, hovers with x above 512 go to
                // the helper.
                if (mClearDrawable.isVisible && event.x > (width - paddingRight - mClearDrawable.intrinsicWidth)) {
                    PoiLogger2.logInfo("WayPointEditTextErasableV6","dispatchHoverEvent motionEvent...  x: ${event.x}  value: ${width - paddingRight - mClearDrawable.intrinsicWidth}")
                    return mEditTextAccessHelper?.dispatchHoverEvent(event)
                        ?: return super.dispatchHoverEvent(event)
                }
            }

        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            PoiLogger2.logInfo("WayPointEditTextErasableV6","dispatchHoverEvent accessibility exception...")
        }
        return super.dispatchHoverEvent(event)
    }

    private fun inEraseSpace(event: MotionEvent): Boolean = right - (deletePaddingRight + mClearDrawable.intrinsicWidth * 3) < event.x


    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()

        var isEventProcessed = false


            // Only ACTION_UP inside the icon strip is consumed; DOWN and MOVE there still reach
            // super. Clearing fires onTextChanged, which hides the icon while focused.
            if (mClearDrawable.isVisible && x > width - paddingRight - mClearDrawable.intrinsicWidth) {
                if (event.action == MotionEvent.ACTION_UP) {
                    mEditTextActionListener?.onClear()
                    setText("")
                    isEventProcessed = true
                }
            }


        if (!isEventProcessed) {
            // If super throws either exception, the cursor is moved to the end and the event is
            // reported as handled.
            return try {
                super.onTouchEvent(event)
            } catch (e: IllegalArgumentException) {
                text?.let { setSelection(text!!.length) }
                true
            } catch (e: IndexOutOfBoundsException) {
                text?.let { setSelection(text!!.length) }
                true
            }
        }

        return true
    }

    private fun onClearViewClick(){
        // The guard makes the accessibility clear action a no-op while the icon is hidden.
        if (mClearDrawable.isVisible){
            mEditTextActionListener?.onClear()
            setText("")
        }
    }


    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The icon appears on focus only if text is present and always hides on focus loss.
        if (hasFocus) {
            text?.let {
                setClearIconVisible(text!!.isNotEmpty())
            }
        } else {
            setClearIconVisible(false)
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            (com.peltelin.driver.util.SystemHookUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
            return true
        }
        return false
    }

    fun setClearIconVisible(visible: Boolean) {
        if (!isCanShowClearIcon)return
        isVisible = visible
        mEditTextActionListener?.onDrawableVisibleChanged(visible)
        val right = if (visible) mClearDrawable else null
        mClearDrawable.setVisible(visible, false)
        // Only the right slot changes; the left, top and bottom drawables are passed back from the
        // current array.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3])

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Checking focus keeps setText on an unfocused field from showing the icon.
        if (hasFocus()) {
            setClearIconVisible(s.isNotEmpty())
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    fun setShakeAnimation() {
        // This uses setAnimation, not startAnimation.
        this.animation = shakeAnimation(5)
    }

    override fun afterTextChanged(s: Editable) {}

    companion object {
        /**
         * CycleInterpolator maps time to sin(2π·counts·t), so the 0 to 10 px translation swings
         * between -10 and 10 px, with five cycles over 1000 ms giving 200 ms each.
         */
        fun shakeAnimation(counts: Int): Animation {
            val translateAnimation: Animation = TranslateAnimation(0f, 10f, 0f, 0f)
            translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
            translateAnimation.duration = 1000
            return translateAnimation
        }
    }
}
