package com.didi.nav.sdk.common.widget.roadcondition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Holds the road condition bar, in its expanded (tall) or collapsed (short) form. */
public class RoadConditionHolder {
    private static final int EXPANDED_DP = 160;
    private static final int COLLAPSED_DP = 80;
    private static final int WIDTH_DP = 8;

    private final RoadConditionBar bar;
    private final float density;
    private boolean expanded;

    public RoadConditionHolder(Context context) {
        this.bar = new RoadConditionBar(context, null);
        this.density = context.getResources().getDisplayMetrics().density;
        this.bar.setLayoutParams(new ViewGroup.LayoutParams(dp(WIDTH_DP), dp(COLLAPSED_DP)));
    }

    public View getView() {
        return bar;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setHeight(true);
    }

    public void collapse() {
        setHeight(false);
    }

    private void setHeight(boolean expand) {
        expanded = expand;
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        params.height = dp(expand ? EXPANDED_DP : COLLAPSED_DP);
        bar.setLayoutParams(params);
    }

    private int dp(int value) {
        return Math.round(value * density);
    }
}
