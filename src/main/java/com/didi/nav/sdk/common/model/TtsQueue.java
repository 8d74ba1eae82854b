package com.didi.nav.sdk.common.model;

import com.didi.nav.sdk.common.data.NavigationData;

/** Holds the road yaw request waiting for its window (one at a time; a new one replaces it). */
public class TtsQueue {

    /** A road yaw window's request: the engine's confidence, which road the car is on, the face error and the window's settings. */
    public static class TtsRequest extends NavigationData.ModeInfo {
        public TtsRequest(int confidence, boolean roadIsMain, int faceErrorCode, String showConfig) {
            super(confidence, roadIsMain, faceErrorCode, showConfig);
        }
    }

    private TtsRequest request;

    public void setRequest(TtsRequest request) {
        this.request = request;
    }

    public TtsRequest getRequest() {
        return request;
    }
}
