package com.didi.map.setting.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Sizes and margins of the settings' views; a value of KEEP leaves that one as it is. */
public final class ViewUtils {
    public static final int KEEP = -3;

    private ViewUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Sets the width and height, in px when isPx, else in dp. */
    public static void setSize(View view, boolean isPx, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (width != KEEP) {
            params.width = isPx ? width : dp2px(view.getContext(), width);
        }
        if (height != KEEP) {
            params.height = isPx ? height : dp2px(view.getContext(), height);
        }
        view.setLayoutParams(params);
    }

    /** Sets the margins, in px when isPx, else in dp; only for a view whose parent takes margins. */
    public static void setMargins(View view, boolean isPx, int left, int top, int right, int bottom) {
        if (!(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(margin(view, isPx, left, params.leftMargin), margin(view, isPx, top, params.topMargin),
                margin(view, isPx, right, params.rightMargin), margin(view, isPx, bottom, params.bottomMargin));
        view.setLayoutParams(params);
    }

    private static int margin(View view, boolean isPx, int value, int current) {
        return value == KEEP ? current : isPx ? value : dp2px(view.getContext(), value);
    }
}
