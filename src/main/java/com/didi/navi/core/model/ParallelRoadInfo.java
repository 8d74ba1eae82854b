package com.didi.navi.core.model;

/** The navigation kit's data: holds what the engine reports. */
public class ParallelRoadInfo {
    private boolean show;
    private int roadType;
    private int confidence;
    private int mainSideYawType;

    public boolean isShow() {
        return show;
    }

    public int getRoadType() {
        return roadType;
    }

    public int getConfidence() {
        return confidence;
    }

    public int getMainSideYawType() {
        return mainSideYawType;
    }

    @Override
    public String toString() {
        return "ParallelRoadInfo{show=" + show + ", roadType=" + roadType + ", confidence=" + confidence
                + ", mainSideYawType=" + mainSideYawType + "}";
    }
}
