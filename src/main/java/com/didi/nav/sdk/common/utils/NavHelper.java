package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.foundation.tts.TtsHelper;

/** The navigation page's actions on the driver's request: replaying the voice, the no-parking hint, the pay page. */
public final class NavHelper {
    private NavHelper() {
    }

    /** Says the last guidance again, at the manual priority. */
    public static void playManualVoice(String orderId) {
        String text = NavTtsUtils.getLastText();
        if (!TextUtils.isEmpty(text)) {
            TtsHelper.playManual(text);
        }
        TrackUtils.newEvent("nav_manual_voice").add("order", orderId).add("played", TextUtils.isEmpty(text) ? 0 : 1).report();
    }

    public static void onIllegalParkingClick(String orderId, String text, int bottomPadding, String pendingText,
                                             String source) {
        TrackUtils.newEvent("nav_illegal_parking_ck").add("order", orderId).add("text", text)
                .add("bottom", bottomPadding).add("pending", pendingText).add("source", source).report();
    }

    /** Reports a navigation page event by its code (for example "6_2" a dynamic route taken, "6_3" refused). */
    public static void onEvent(String code) {
        TrackUtils.newEvent("nav_page_event").add("code", code).report();
    }

    /** Says the voice's answer and reports that the driver asked to pay (the toll) for the order. */
    public static void openPayPage(Context context, String orderId, String ttsText) {
        if (!TextUtils.isEmpty(ttsText)) {
            TtsHelper.playNavi(ttsText);
        }
        TrackUtils.newEvent("nav_jump_to_pay").add("order", orderId).report();
    }
}
