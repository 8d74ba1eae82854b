package com.didichuxing.afanty.common.collector;

import android.util.DisplayMetrics;

import com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The screen's size and density, as the feedback payload reports them.
 */
public final class ScreenInfo {
    private ScreenInfo() {
    }

    /** Width*height in pixels. */
    public static String getScreenSize() {
        DisplayMetrics metrics = metrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static Map<String, Object> getScreenInfo() {
        DisplayMetrics metrics = metrics();
        Map<String, Object> info = new HashMap<>();
        info.put("w", metrics.widthPixels);
        info.put("h", metrics.heightPixels);
        info.put("dpi", metrics.densityDpi);
        info.put("density", metrics.density);
        return info;
    }

    private static DisplayMetrics metrics() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics();
    }
}
