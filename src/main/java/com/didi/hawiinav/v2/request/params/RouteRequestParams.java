package com.didi.hawiinav.v2.request.params;

/**
 * What a route requester is asked with: the driver's side of the request (DriverParams, which the
 * request builder writes) and how to ask: the request's kind, whether it is silent, its mode, the
 * remote toggle that may switch the mode, and the scene (the driver's navigation scene).
 */
public class RouteRequestParams extends DriverParams {
    public int requestType;
    public boolean silent;
    public int requestMode;
    public String toggleKey;

    public int getScene() {
        return naviScene;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public int getRequestMode() {
        return requestMode;
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public String getToggleKey() {
        return toggleKey;
    }
}
