/*
 * A Button that, in every constructor, switches its typeface to the one returned by
 * CryptoUtils.loadTypeface. When that call returns null, the default typeface is kept.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.peltelin.driver.util.CryptoUtils;

public class RideButton extends Button {

    public RideButton(Context context) {
        super(context);
        applyTypeface();
    }

    public RideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public RideButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface();
    }

    private void applyTypeface() {
        // Each constructor calls this separately, so every button instance makes its own load
        // call.
        Typeface typeface = CryptoUtils.loadTypeface();
        if (typeface != null) {
            super.setTypeface(typeface);
        }
    }
}
