package com.didi.nav.sdk.common.utils;

import com.didi.navi.outer.navigation.TtsTextInfo;

/**
 * Tells the kinds of the engine's spoken texts apart: the route switch and avoid-jam texts
 * (type 5 and 6) may be held back for the voice assistant, which then says its own text.
 */
public final class TtsTypeUtils {
    public static final int TYPE_ROUTE_SWITCH = 5;
    public static final int TYPE_AVOID_JAM = 6;

    private TtsTypeUtils() {
    }

    public static boolean isRouteSwitchOrAvoidJam(TtsTextInfo ttsTextInfo) {
        return ttsTextInfo != null && (ttsTextInfo.type == TYPE_ROUTE_SWITCH || ttsTextInfo.type == TYPE_AVOID_JAM);
    }

    /** The text the assistant says for a held text: its trace text, else the text itself. */
    public static String getAssistantText(TtsTextInfo ttsTextInfo) {
        if (ttsTextInfo == null) {
            return "";
        }
        if (ttsTextInfo.traceText != null && ttsTextInfo.traceText.length() > 0) {
            return ttsTextInfo.traceText;
        }
        return ttsTextInfo.text == null ? "" : ttsTextInfo.text;
    }
}
