/*
 * Supplies the zoom bounds for showing recommended points and fences, which XMapUtils compares
 * against. Each getter queries Apollo anew through readZoom, reading "android_start" or
 * "android_end" from one of two toggles. If the value is missing, switched off or unparsable, the
 * getter falls back to a fixed default.
 */
package com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

public class ZoomConfig {

    /**
     * 识别推荐地址和围栏的zoom
     */
    private static final String RECOMMEND_KEY = "xmap_zoom_level_for_recommend";
    private static final String FENCE_KEY = "xmap_zoom_level_for_fence";

    /**
     * Recommend defaults to 10–21 and fence to 8–21; XMapUtils treats both ends as exclusive.
     */
    private static final int RECOMMEND_START_DEFAULT = 10;
    private static final int RECOMMEND_END_DEFAULT = 21;
    private static final int FENCE_START_DEFAULT = 8;
    private static final int FENCE_END_DEFAULT = 21;

    /**
     * 显示推荐点的起始zoom
     */
    public static int getRecommendStart() {
        return readZoom(RECOMMEND_KEY, "android_start", RECOMMEND_START_DEFAULT);
    }

    /**
     * 显示推荐点的结束zoom
     */
    public static int getRecommendEnd() {
        return readZoom(RECOMMEND_KEY, "android_end", RECOMMEND_END_DEFAULT);
    }

    /**
     * 显示围栏点的起始zoom
     */
    public static int getFenceStart() {
        return readZoom(FENCE_KEY, "android_start", FENCE_START_DEFAULT);
    }

    /**
     * 显示围栏的结束zoom
     */
    public static int getFenceEnd() {
        return readZoom(FENCE_KEY, "android_end", FENCE_END_DEFAULT);
    }

    private static int readZoom(String key, String paramName, int def) {
        final IToggle sofaToggle = Apollo.getToggle(key);
        String value = "";
        // Params are read only when the toggle allows.
        if (sofaToggle.allow()) {
            IExperiment experiment = sofaToggle.getExperiment();
            if (experiment != null) {
                // A missing param yields def as text, so it parses back to def, e.g. "21".
                value = experiment.getParam(paramName, String.valueOf(def));
            }
        }
        // Any parse failure, such as a non-numeric param, returns def instead of throwing.
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return def;
        }
    }
}
