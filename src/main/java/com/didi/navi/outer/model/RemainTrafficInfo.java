/*
 * Holds the remaining time and distance for a route under a unique id, and can be copied, reset to
 * zero and printed.
 */
package com.didi.navi.outer.model;

/**
 * 剩余路程信息
 */
public class RemainTrafficInfo {
    public long uniqueId;
    public int remainEta; // 剩余时间
    public int remainEda; // 到达终点的剩余距离

    public RemainTrafficInfo() {
    }

    /**
     * A null source leaves all three fields at zero, the same state that reset gives.
     */
    public RemainTrafficInfo(RemainTrafficInfo remainTrafficInfo) {
        if (null != remainTrafficInfo) {
            this.uniqueId = remainTrafficInfo.uniqueId;
            this.remainEda = remainTrafficInfo.remainEda;
            this.remainEta = remainTrafficInfo.remainEta;
        }
    }

    public void reset() {
        uniqueId = 0L;
        remainEta = 0;
        remainEda = 0;
    }

    @Override
    public String toString() {
        return "RemainTrafficInfo{" +
                "uniqueId=" + uniqueId +
                ", remainEta=" + remainEta +
                ", remainEda=" + remainEda +
                '}';
    }
}
