package com.didi.nav.sdk.common.data;

/** The navigation's data as last heard: the distance (metres) to the next guidance event. */
public class NavigationData {

    /**
     * A wrong-road ("road yaw") situation the page offers to fix: the engine's confidence, whether
     * the car is on the main road, the engine's error code and the window's remote settings.
     */
    public static class ModeInfo {
        public final int confidence;
        public final boolean roadIsMain;
        public final int faceErrorCode;
        public final String showConfig;

        public ModeInfo(int confidence, boolean roadIsMain, int faceErrorCode, String showConfig) {
            this.confidence = confidence;
            this.roadIsMain = roadIsMain;
            this.faceErrorCode = faceErrorCode;
            this.showConfig = showConfig;
        }

        @Override
        public String toString() {
            return "ModeInfo{confidence=" + confidence + ", main=" + roadIsMain + ", error=" + faceErrorCode + "}";
        }
    }

    private int distance = -1;

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
