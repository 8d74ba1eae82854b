// The business kit's view sizing tool: sets a view's height (or width) in pixels. The callers' last
// argument has no meaning the code shows; it is not applied.
package com.didi.sdk.business.view.tools;

import android.view.View;
import android.view.ViewGroup;

public final class ViewSizeUtil {

    private ViewSizeUtil() {
    }

    public static void setSize(View view, int sizePx, boolean height, int unused) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        if (height) {
            params.height = sizePx;
        } else {
            params.width = sizePx;
        }
        view.setLayoutParams(params);
    }
}
