package com.didi.sdk.business.api.serving.model;

/** The status of the order in service, by its code (4: sending the passenger off). */
public final class ServingStatus {

    private final int code;

    public ServingStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
