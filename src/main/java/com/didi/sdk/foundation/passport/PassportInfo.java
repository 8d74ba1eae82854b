package com.didi.sdk.foundation.passport;

/**
 * The signed-in driver's running state that requests carry: the dispatch the driver was last sent
 * on (the dispatch page sets it when it loads a dispatch's details, the home data when it finds the
 * running dispatch task).
 */
public final class PassportInfo {
    private static final PassportInfo INSTANCE = new PassportInfo();

    private volatile String dispatchId;

    private PassportInfo() {
    }

    public static PassportInfo getInstance() {
        return INSTANCE;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }
}
