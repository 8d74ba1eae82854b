// The business kit's view tools: puts on a view the given drawable resource as the style changes it
// (colours, radius, stroke, orientation; the project's DrawableHelper does the work).
package com.didi.sdk.business.view.tools;

import android.graphics.drawable.StateListDrawable;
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

    /**
     * The drawable resource with a stroke of the given width (dp): the first colour at rest, the second while pressed
     * (a choice: no file tells the two colours apart). The kit's theme tint is not applied.
     */
    public static void setStrokeBackground(View view, int drawableRes, boolean tint, int strokeWidth, int color,
            int pressedColor) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, DrawableHelper.createDrawable(view.getContext(),
                drawableRes, new DrawableConfig().setStrokeWidth(strokeWidth).setStrokeColor(pressedColor)));
        states.addState(new int[0], DrawableHelper.createDrawable(view.getContext(), drawableRes,
                new DrawableConfig().setStrokeWidth(strokeWidth).setStrokeColor(color)));
        view.setBackground(states);
    }
}
