package com.didi.nav.sdk.driver.data.event;

/** Posted with a driving safety message for the navigator to show as a tip. */
public class DriverSafeEvent {
    private final String safeMsg;

    public DriverSafeEvent(String safeMsg) {
        this.safeMsg = safeMsg;
    }

    public String getSafeMsg() {
        return safeMsg;
    }
}
