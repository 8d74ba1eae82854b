// The business kit's view style helper: puts the given background on a view.
package com.didi.sdk.business.view.tools;

import android.view.View;

public final class ViewStyleUtil {

    private ViewStyleUtil() {
    }

    /** Sets the drawable as the view's background; the kit's theme tint and style are not applied. */
    public static void applyBackground(View view, int drawableRes, boolean tint, int style) {
        view.setBackgroundResource(drawableRes);
    }
}
