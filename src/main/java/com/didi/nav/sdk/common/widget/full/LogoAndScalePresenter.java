package com.didi.nav.sdk.common.widget.full;

import android.content.Context;

import com.didi.map.outer.map.MapController;

/** Keeps the map's logo and scale above the navigation view's bottom panel. */
public class LogoAndScalePresenter {
    private final MapController map;
    private final float density;
    private int bottomMargin = -1;

    public LogoAndScalePresenter(Context context, MapController map) {
        this.map = map;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /** Moves the logo and scale to the given bottom margin (dp) when it changed; the reason is for the log. */
    public void update(int bottomMarginDp, String reason) {
        int margin = Math.round(bottomMarginDp * density);
        if (margin == bottomMargin) {
            return;
        }
        bottomMargin = margin;
        map.setLogoAndScaleBottomMargin(margin);
    }
}
