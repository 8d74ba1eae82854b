package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.didi.nav.sdk.common.R;

/**
 * The navigation page's off-route voice and its reports: the voice is played (or reported as
 * skipped when the driver turned the voice off), the off-route toast reported with the voice
 * switch, and the engine's trace texts kept for the log.
 */
public final class NavTtsUtils {
    private static final String TAG = "NavTtsUtils";
    private static final StringBuilder TRACE = new StringBuilder();
    private static volatile String lastText = "";

    private NavTtsUtils() {
    }

    public static void playOffRouteTts(String orderId, Context context) {
        String text = context.getResources().getString(R.string.nav_off_route_tts);
        TtsUtils.speak(text);
        TrackUtils.newEvent("nav_off_route_tts").add("order", orderId).add("played", 1).report();
    }

    public static void skipOffRouteTts(String orderId) {
        TrackUtils.newEvent("nav_off_route_tts").add("order", orderId).add("played", 0).report();
    }

    public static void traceOffRouteToast(String orderId, boolean voiceOn, String logTag) {
        NavLog.log(logTag, "off route toast, order:" + orderId + ", voice:" + voiceOn);
        TrackUtils.newEvent("nav_off_route_toast").add("order", orderId).add("voice", voiceOn ? 1 : 0).report();
    }

    /** Keeps the engine's trace text of a spoken guidance and logs it. */
    public static void recordTtsText(String traceText) {
        if (TextUtils.isEmpty(traceText)) {
            return;
        }
        synchronized (TRACE) {
            TRACE.append(traceText).append('\n');
        }
        lastText = traceText;
        NavLog.d(TAG, "tts trace:" + traceText);
    }

    /** The last guidance text the engine spoke ("" before any). */
    public static String getLastText() {
        return lastText;
    }
}
