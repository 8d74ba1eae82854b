// Stand-in for the dead-reckoning kit's record of the planned road link it follows (outside code).
package com.didi.vdr.entity;

public class VDRLinkInfo {
    public long mPlanLinkID;
    public float mPlanDirection = -1f;
}
