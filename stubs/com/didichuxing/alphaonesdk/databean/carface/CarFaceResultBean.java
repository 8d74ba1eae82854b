/*
 * The detection engine's car face result of one frame (an engine's data: plain stand-in): the
 * screen check's score and the plate box's score.
 */
package com.didichuxing.alphaonesdk.databean.carface;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public class CarFaceResultBean extends DetectResultBean {
    public ScreenResult screen_result;
    public DetectResult detect_result;

    public static class ScreenResult {
        public float car_screen_score;
    }

    public static class DetectResult {
        public Box platebox;
    }

    public static class Box {
        public float score;
    }
}
