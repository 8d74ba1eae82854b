/*
 * The widget kit's pull-to-refresh header: a plain text line over the list ("Pull to refresh",
 * "Release to refresh", "Refreshing") on the served refresh library's simple component.
 */
package com.didi.sdk.tools.widgets.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class KfSmartRefreshHeader extends SimpleComponent implements RefreshHeader {
    private final TextView text;

    public KfSmartRefreshHeader(Context context) {
        this(context, null);
    }

    public KfSmartRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                text.setText("Release to refresh");
                break;
            case Refreshing:
            case RefreshReleased:
                text.setText("Refreshing");
                break;
            default:
                text.setText("Pull to refresh");
                break;
        }
    }
}
