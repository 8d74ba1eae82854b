/*
 * Singleton that reports add-bank-card scan events through Omega.trackEvent, with one method per
 * event name.
 */
package com.didi.cardscan.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public class BankCardTracker {

    private BankCardTracker() {

    }

    public static BankCardTracker getInstance() {
        return Holder.instance;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class Holder {
        private static BankCardTracker instance = new BankCardTracker();
    }

    public void trackOcrPageEnter() {
        Omega.trackEvent("addBankCard_enter_OCR_page");
    }

    public void trackSwitchClick() {
        Omega.trackEvent("addBankCard_click_switchBtn");
    }

    public void trackOcrModalShown() {
        Omega.trackEvent("addBankCard_show_OcrcardNoModal");
    }

    public void trackOcrConfirmClick() {
        Omega.trackEvent("addBankCard_click_OcrcardNo_confirmBtn");
    }

    /**
     * Sends state 1 for success or 0 for failure, plus the elapsed costMs as time.
     */
    public void trackOcrResult(boolean isOcrOk, long costMs) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", isOcrOk ? 1 : 0);
        map.put("time", costMs);
        Omega.trackEvent("addBankCard_ocr_result", map);
    }
}
