package com.didi.hawiinav.route.style;

import android.graphics.Color;

/** A route line's colour from its path info. */
public final class PathColorResolver {
    private PathColorResolver() {
    }

    /** The colour the path info names (#RRGGBB or a colour name); 0, the style's own colour, for none or an unknown one. */
    public static int resolve(String pathInfo) {
        if (pathInfo == null || pathInfo.isEmpty()) {
            return 0;
        }
        try {
            return Color.parseColor(pathInfo.trim());
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
