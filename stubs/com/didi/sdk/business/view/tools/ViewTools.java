// Stand-in for the business kit's view tools (outside kit, not served): puts on a view the given
// drawable resource as the style changes it (colours, radius, stroke, orientation; the project's
// DrawableHelper does the work).
package com.didi.sdk.business.view.tools;

import android.view.View;

import com.didi.sdk.tools.utils.drawable.DrawableConfig;
import com.didi.sdk.tools.utils.drawable.DrawableHelper;

public final class ViewTools {

    private ViewTools() {
    }

    /** The kit's theme tint is not applied. */
    public static void setBackground(View view, int drawableRes, boolean tint, DrawableConfig style) {
        view.setBackground(DrawableHelper.createDrawable(view.getContext(), drawableRes, style));
    }
}
