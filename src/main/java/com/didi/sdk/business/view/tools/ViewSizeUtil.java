// The business kit's view tool that the slide bar's style goes through: gives a view the drawable
// resource it is handed (the bar's front drawable to its button, its back drawable to its slide
// area). The flag and the last argument have no meaning the code shows; they are not applied.
package com.didi.sdk.business.view.tools;

import android.view.View;

public final class ViewSizeUtil {

    private ViewSizeUtil() {
    }

    public static void setSize(View view, int drawableRes, boolean unusedFlag, int unused) {
        if (view != null && drawableRes != 0) {
            view.setBackgroundResource(drawableRes);
        }
    }
}
