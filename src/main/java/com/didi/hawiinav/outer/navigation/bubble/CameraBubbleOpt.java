/*
 * Describes a camera bubble: a background icon path, an extra index and a camera type. Its
 * resource key is the base toString plus "camera|", with no hash code, so two camera options with
 * matching base strings share one key.
 */
package com.didi.hawiinav.outer.navigation.bubble;

import com.didi.map.base.bubble.BaseBubbleBitmapOpt;

public class CameraBubbleOpt extends BaseBubbleBitmapOpt {

    private final int cameraType;

    /**
     * @param iconBg icon背景路径
     * @param extrasIndex 气泡额外标示
     * @param cameraType 摄像头类型
     */
    public CameraBubbleOpt(long extrasIndex, String iconBg, int cameraType) {
        // The arguments come in a different order here than in the base constructor, which takes
        // the icon first and then the index.
        super(iconBg, extrasIndex);
        this.cameraType = cameraType;
    }

    public int getCameraType(){

        return cameraType;
    }

    @Override
    public String getResourcePaths() {
        StringBuilder resourcePaths = new StringBuilder(super.toString());
        resourcePaths.append("camera|");
        return resourcePaths.toString();
    }
}
