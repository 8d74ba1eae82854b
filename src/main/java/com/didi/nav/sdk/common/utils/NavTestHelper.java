package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.didi.map.core.element.StreetViewOfDest;

/**
 * Shows the navigation page's windows on request in debug builds (highway hints, speed, jams,
 * day/night tips, route tips, street views, next road names), as short texts on screen.
 */
public class NavTestHelper {
    private final Context context;
    private StreetViewOfDest streetViewOfDest;

    public NavTestHelper(Context context) {
        this.context = context;
    }

    public void showHighwayHint(String name, Drawable icon, int distance) {
        show("highway " + name + " " + distance + "m");
    }

    public void showSpeedInfo(int kind, int speed) {
        show("speed " + speed + " (" + kind + ")");
    }

    public void showJamDialog() {
        show("jam ahead");
    }

    public void showNightModeTip() {
        show("night mode");
    }

    public void showDayModeTip() {
        show("day mode");
    }

    public void showRouteTip() {
        show("route tip");
    }

    public void showStreetViewOfDest(StreetViewOfDest dest) {
        this.streetViewOfDest = dest;
        show("street view of destination");
    }

    public void hideStreetViewOfDest() {
        this.streetViewOfDest = null;
        show("street view hidden");
    }

    public void showNextRoadName(long distance, String roadName) {
        show(roadName + " " + distance + "m");
    }

    public StreetViewOfDest getStreetViewOfDest() {
        return streetViewOfDest;
    }

    private void show(String text) {
        ToastUtils.showText(context, text, 0);
    }
}
