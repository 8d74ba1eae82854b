/*
 * Holds what a large view shows: either a Drawable or a vector flag, never both, because each
 * setter clears the other. The two string constants name a navigation-end type and a crossing
 * type.
 */
package com.didi.nav.sdk.common.hundredthirtysixfpxze;

import android.graphics.drawable.Drawable;

public class BigViewData {
    private Drawable drawable;
    private boolean isVector;

    public BigViewData(boolean isVector) {
        setVector();
    }

    public BigViewData(Drawable drawable) {
        setDrawable(drawable);
    }

    public void setDrawable(Drawable drawable) {
        isVector = false;
        this.drawable = drawable;
    }

    /**
     * Drops any drawable held, so getDrawable returns null while the vector flag is set.
     */
    public void setVector() {
        isVector = true;
        this.drawable = null;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public boolean isVector() {
        return isVector;
    }

    @Override
    public String toString() {
        return "BigViewData{" +
                "drawable=" + drawable +
                ", isVector=" + isVector +
                '}';
    }

    public static final String typeNavEnd ="TYPE_NAV_END";
    public static final String typeCross ="TYPE_CROSS";
}
