/*
 * Carries a navigation bubble's type, camera state and an x/y offset on top of the base bubble,
 * and builds its resource path from the base class's string form plus a camera suffix.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class CameraBubble extends BaseBubbleBitmapOpt {
    private final int type;

    /**
     * Index 0 holds x and index 1 holds y; getOffset hands out this same array, so writes through
     * it change the bubble.
     */
    private int[] offset = new int[2];
    private int cameraState;


    public CameraBubble(long navId, String address, int type) {
        super(address, navId);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getCameraState() {
        return cameraState;
    }

    public void setCameraState(int state) {
        cameraState = state;
    }

    public void setOffset(int x, int y) {
        offset[0] = x;
        offset[1] = y;
    }

    public int[] getOffset() {
        return offset;
    }

    /**
     * 点标对应的icon的资源路径
     */
    @Override
    public String getResourcePaths() {
        // The path is the base toString text with the literal "camera|" appended.
        String s = super.toString();
        return s + "camera|";
    }

}
