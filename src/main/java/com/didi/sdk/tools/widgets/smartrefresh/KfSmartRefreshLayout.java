/*
 * The widget kit's pull-to-refresh layout: the
 * served refresh library's layout itself, under the kit's name. Its users call the library's members, and
 * the kit's own: the list's tag (which list it refreshes) and the pull height that refreshes.
 */
package com.didi.sdk.tools.widgets.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class KfSmartRefreshLayout extends SmartRefreshLayout {
    public KfSmartRefreshLayout(Context context) {
        super(context);
    }

    public KfSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Names the list this layout refreshes (kept as the view's tag). */
    public void setUniqueTag(String tag) {
        setTag(tag);
    }

    /** The pull (in pixels) that starts a refresh. */
    public void setRefreshHeight(int px) {
        setHeaderHeightPx(px);
    }
}
