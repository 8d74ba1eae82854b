package com.didi.sdk.walknavigationline;

import com.didi.common.map.model.LatLng;

/**
 * What a page hands the walking line of an order: the rider and order, where the rider stands and the
 * pick-up point, the distances (metres) within which the rider has arrived and beyond which no line is
 * drawn, whether the routed line is asked for (else a straight one), the line's colours and textures,
 * and who hears about it.
 */
public class RecordResult2 {
    public String uid;
    public String orderId;
    public String token;
    public Integer bizType;
    public Integer scene;
    public LatLng srcLatLng;
    public LatLng dstLatLng;
    public int minDistance = 20;
    public int maxDistance = 300;
    public boolean isDistanceToggle = true;
    public boolean needDrawStraightLine = true;
    public boolean isStopRefresh;
    public int lineColor = 0xFF3CBCA3;
    public int lineBorderColor = 0xFF2A9D87;
    public String dayTexture;
    public String nightTexture;
    public WalkNavigationListener listener;

    public String getDayTexture() {
        return dayTexture;
    }

    public String getNightTexture() {
        return nightTexture;
    }

    @Override
    public String toString() {
        return "orderId=" + orderId + " src=" + srcLatLng + " dst=" + dstLatLng + " min=" + minDistance
                + " max=" + maxDistance + " routed=" + isDistanceToggle;
    }
}
