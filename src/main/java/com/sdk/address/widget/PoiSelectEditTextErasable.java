/*
 * An EditText that draws a clear icon as its right compound drawable and empties the text when
 * that icon is tapped. The view registers itself as its own text and focus listener, and both
 * paths call setClearIconVisible, so the icon shows only while the field has focus and holds text.
 * The Drawable's visible flag is the state that onTouchEvent, clearText and dispatchHoverEvent
 * check before they treat a touch or hover as a clear. When system accessibility is on at
 * construction, a ClearIconAccessHelper is installed whose clear action calls clearText, and hover
 * events over the icon are forwarded to it.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import com.sdk.address.R;
import com.sdk.address.widget.accessibility.OnClearListener;
import com.sdk.address.widget.accessibility.ClearIconAccessHelper;
import com.sdk.poibase.PoiLogger2;

public class PoiSelectEditTextErasable extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Created once in init; the touch and hover checks read its visible flag, not the compound
     * drawable slot.
     */
    private Drawable clearDrawable;
    /**
     * Optional; it is notified just before the text is emptied by a tap or by clearText.
     */
    private ClearListener clearListener = null;
    /**
     * Stays null unless accessibility was enabled when init ran; dispatchHoverEvent checks it
     * before use.
     */
    private ClearIconAccessHelper accessibilityDelegate;

    public static interface ClearListener {
        void onClear();
    }

    public PoiSelectEditTextErasable(Context context) {
        this(context, null);
    }

    public PoiSelectEditTextErasable(Context context, AttributeSet sets) {
        this(context, sets, android.R.attr.editTextStyle);
    }

    /**
     * The two shorter constructors funnel into this one, so init runs once per instance.
     */
    public PoiSelectEditTextErasable(Context context, AttributeSet sets, int i) {
        super(context, sets, i);
        init();
    }

    public void setClearListener(ClearListener listener) {
        clearListener = listener;
    }

    private int getDeletePaddingRight() {
        // Converts 8dp to pixels with the system display density; for example, density 2.0 gives
        // Math.round(16.0) = 16.
        return Math.round(8.0f * Resources.getSystem().getDisplayMetrics().density);
    }

    private void init() {
        getDeletePaddingRight();
        // Widens the right padding by 20 raw pixels (not dp) and keeps the other sides as the
        // style or XML set them.
        int paddingRight = getPaddingRight() + 20;
        setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
        clearDrawable = getResources().getDrawable(R.drawable.poi_one_address_new_delete_icon);
        // Bounds must be set here because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws using the drawable's existing bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setCompoundDrawablePadding(20);
        // Starts hidden, so the visible flag stays false until focus and non-empty text turn it
        // on.
        setClearIconVisible(false);
        // A later setOnFocusChangeListener call replaces this registration, and after that focus
        // changes no longer toggle the icon from here.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        //init accessibility
        try {
            // Read only once, so accessibility turned on after construction leaves
            // accessibilityDelegate null; if the key is missing, getInt throws
            // SettingNotFoundException, which the catch below absorbs.
            int ret = Settings.Secure.getInt(getContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            if (ret == 1) {
                PoiLogger2.logInfo("PoiSelectEditTextErasable", "accessibilityEnabled is able...");
                accessibilityDelegate = new ClearIconAccessHelper(this, this, clearDrawable, new OnClearListener() {
                    @Override
                    public void onClear() {
                        clearText();
                    }
                });
                ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PoiLogger2.logInfo("PoiSelectEditTextErasable", "init accessibility exception...");
        }
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent motionEvent) {
        try {
            PoiLogger2.logInfo("PoiSelectEditTextErasable", "dispatchHoverEvent motionEvent...");
            int ret = Settings.Secure.getInt(getContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            // The setting is read again on every hover, so hovers reach the helper only while
            // accessibility is still on, a helper exists and the icon is showing.
            if (ret == 1 && accessibilityDelegate != null && clearDrawable.isVisible()) {
                // The icon zone is everything right of width minus right padding minus icon width;
                // for example, width 600, padding 40 and icon 48 put the edge at x = 512.
                if (motionEvent.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
                    PoiLogger2.logInfo("PoiSelectEditTextErasable", "dispatchHoverEvent motionEvent...  x: " + motionEvent.getX() + "  value: " + (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()));
                    return accessibilityDelegate.dispatchHoverEvent(motionEvent);
                }
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            PoiLogger2.logInfo("PoiSelectEditTextErasable", "dispatchHoverEvent accessibility exception...");
        }
        // Hovers outside the icon, or hovers that fail any of the conditions above, get normal
        // view handling.
        return super.dispatchHoverEvent(motionEvent);
    }

    private boolean isInDeleteArea(MotionEvent motionEvent) {
        int deletePaddingRight = getDeletePaddingRight();
        int intrinsicWidth = deletePaddingRight + (clearDrawable.getIntrinsicWidth() * 3);
        if (getRight() - intrinsicWidth < motionEvent.getX()) {
            return true;
        }
        return false;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean consumed = false;
        int x = (int) motionEvent.getX();
        // Uses the same right-edge strip as dispatchHoverEvent; DOWN and MOVE inside it are not
        // consumed and fall through to super, and only UP clears the text.
        if (clearDrawable.isVisible() && x > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (clearListener != null) {
                    clearListener.onClear();
                }
                // Setting empty text fires onTextChanged, which hides the icon again while the
                // field has focus.
                setText("");
                consumed = true;
            }
        }
        if (consumed) {
            return consumed;
        } else {
            // If the base EditText throws IllegalArgumentException or IndexOutOfBoundsException
            // while handling the touch, the cursor moves to the end of the text and the event is
            // reported as handled instead of propagating.
            try {
                return super.onTouchEvent(motionEvent);
            } catch (IllegalArgumentException e) {
                Selection.setSelection(getText(), getText().length());
                return true;
            } catch (IndexOutOfBoundsException e) {
                Selection.setSelection(getText(), getText().length());
                return true;
            }
        }
    }

    public void clearText() {
        // Called by the accessibility clear action; like the touch path, it does nothing while the
        // icon is hidden.
        if (clearDrawable.isVisible()) {
            if (clearListener != null) {
                clearListener.onClear();
            }
            setText("");
        }
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus shows the icon only if text is present; losing focus always hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable drawable = visible ? clearDrawable : null;
        // The visible flag is updated even when the drawable is taken out of the slot, so the
        // touch and hover checks follow it.
        clearDrawable.setVisible(visible, false);
        // Only the right slot, index 2, is swapped; the left, top and bottom drawables are read
        // back and kept.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawable, getCompoundDrawables()[3]);
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Without focus, text changes such as programmatic setText leave the icon as it was.
        if (hasFocus()) {
            setClearIconVisible(charSequence.length() > 0);
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public void afterTextChanged(Editable editable) {
    }

    public void startShake() {
        // startAnimation attaches the animation and invalidates the view, so it plays
        // immediately.
        startAnimation(createShakeAnimation(5));
    }

    /**
     * A 10-pixel horizontal translation driven by CycleInterpolator(count) oscillates count full
     * cycles around the start position within 1000 ms; startShake passes 5, giving five swings in
     * one second.
     */
    public static Animation createShakeAnimation(int count) {
        Animation translateAnimation = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
        translateAnimation.setInterpolator(new CycleInterpolator(count));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }


}
