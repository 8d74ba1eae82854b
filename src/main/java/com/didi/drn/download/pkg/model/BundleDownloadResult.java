package com.didi.drn.download.pkg.model;

/**
 * What a bundle download chain ends with: a {@link com.didi.drn.download.pkg.BundleDownloadState}
 * code and a message.
 */
public class BundleDownloadResult {
    private int state;
    private String message = "";

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BundleDownloadResult{state=" + state + ", message='" + message + "'}";
    }
}
