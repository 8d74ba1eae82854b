/*
 * An edit text that shows a clear icon as its right compound drawable while it holds text. The
 * icon is hidden again when focus is lost. A touch released over the icon area notifies the clear
 * listener and then empties the text. It also builds a horizontal shake animation.
 */
package com.sdk.address.address.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.sdk.address.R;

/** 支持删除文本的文本框 */
public class EditTextErasable extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    /**
     * onClear() runs before the text is emptied, so the listener can still read the old contents.
     */
    public interface OnClearListener {
        void onClear();
    }

    private Drawable mClearDrawable;
    private OnClearListener mClearListener = null;
    private boolean mIsPressed = false;

    public void setClearListener(OnClearListener listener) {
        mClearListener = listener;
    }

    /**
     * Converts 9 dp with the system display density; at density 2.0 this is 18 px.
     */
    private int getDeletePaddingRight() {
        return Math.round(9 * Resources
                        .getSystem().getDisplayMetrics().density);
    }

    private void init() {
        final int padding = getDeletePaddingRight();
        // The extra padding is added to any right padding from the attributes, which moves both
        // the icon and the hit area inward.
        setPadding(getPaddingLeft(), getPaddingTop(), padding + getPaddingRight(), getPaddingBottom());
        mClearDrawable = getResources().getDrawable(R.drawable.poi_one_address_edittext_delete);
        // setCompoundDrawables draws only with explicit bounds, so the bounds are set here to the
        // drawable's intrinsic size.
        mClearDrawable.setBounds(0, 0,
                mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // The view registers itself as both listeners; calling setOnFocusChangeListener from
        // outside replaces it, and the icon then stops hiding on focus loss.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public EditTextErasable(Context context) {
        this(context, null);
    }

    public EditTextErasable(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextErasable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private boolean inEraseSpace(MotionEvent event) {
        int padding = getDeletePaddingRight();
        int size = mClearDrawable.getIntrinsicWidth() * 3;
        int left = getRight() - padding - size;
        return left < event.getX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clears only on ACTION_UP and only when the icon is the current right drawable. With
        // width 600, right padding 30 and a 40 px icon, x must exceed 530; every other touch goes
        // to the normal edit-text handling.
        int x = (int) event.getX();
        // 仅在清除图标实际显示时响应点击
        if (mClearDrawable.isVisible()
                && getCompoundDrawables()[2] == mClearDrawable
                && x > getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth()
                && event.getAction() == MotionEvent.ACTION_UP) {
            if (mClearListener != null) {
                mClearListener.onClear();
            }
            // Emptying the text fires onTextChanged, which hides the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus, the icon appears only if there is already text.
            setClearIconVisible(getText().length() > 0);
        }
        else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Runs on every edit, including programmatic setText, so the icon can also appear while
        // the field is unfocused.
        setClearIconVisible(s.length() > 0);
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void afterTextChanged(Editable s) {
    }

    public void setShakeAnimation() {
        // Uses five cycles for the shake.
        this.setAnimation(shakeAnimation(5));
    }

    public static Animation shakeAnimation(int counts) {
        // Moves 10 px right from its resting position; CycleInterpolator swings the offset between
        // -10 and +10 px, repeating counts times over 1000 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        Interpolator interpolator = new CycleInterpolator(counts);
        translateAnimation.setInterpolator(interpolator);
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
