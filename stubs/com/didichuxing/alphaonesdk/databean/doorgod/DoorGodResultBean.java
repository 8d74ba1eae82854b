/*
 * The detection engine's door-god result of one frame (an engine's data: plain stand-in): the
 * detected boxes with their labels, the image quality, the screen (recapture) check and the car
 * outlook check.
 */
package com.didichuxing.alphaonesdk.databean.doorgod;

import com.didichuxing.alphaonesdk.databean.doorgod.doorgodinner.DoorGodDetectBean;

public class DoorGodResultBean {
    public DoorGodDetectBean[] detection_result;
    public QualityResult quality_result;
    public ScreenResult screen_result;
    public OutLookResult outLook_result;

    public static class QualityResult {
        public float prob_qualityCar;
        public float prob_blurCar;
        public float prob_reflectiveCar;
    }

    public static class ScreenResult {
        public float license_score;
        public float screen_score;
    }

    public static class OutLookResult {
        public float prob_closedoor;
        public float prob_dark;
    }
}
