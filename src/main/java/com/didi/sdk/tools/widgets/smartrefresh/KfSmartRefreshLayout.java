/*
 * The widget kit's pull-to-refresh layout: the
 * served refresh library's layout itself, under the kit's name. Its users call the library's members.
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
}
