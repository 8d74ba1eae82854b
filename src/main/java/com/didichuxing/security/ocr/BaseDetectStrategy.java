package com.didichuxing.security.ocr;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/**
 * How a capture reads each frame's detection result for one kind of card or car (the door-god
 * kind): its prompt, whether a frame is good, the frame's hint and code, which of two frames is
 * better, the screen (recapture) candidates, the counters behind the failure message, its sounds
 * and its crop. The controller it runs under gives it the capture's engine.
 */
public abstract class BaseDetectStrategy {

    protected final DetectController controller;

    public BaseDetectStrategy(DetectController controller) {
        this.controller = controller;
    }

    public abstract void showPrompt();

    public abstract boolean isAlgoModelDisabled();

    /** Takes a frame's result; true when the frame is passed over. */
    public abstract boolean processResult(DetectResultBean detectResultBean, int width, int height, boolean b);

    public abstract boolean isDetected(DetectResultBean detectResultBean, int width, int height);

    public abstract String getStateMessage(DetectResultBean b, int w, int h);

    public abstract int getStateCode(DetectResultBean b, int width, int height);

    /** The two best screen-check frames so far, best first. */
    public abstract DetectController.Candidate[] updateScreenResults(DetectController.Candidate[] ca, DetectResultBean result, byte[] imageData);

    public abstract float getMaxLicenseScore();

    public abstract boolean isBetterQuality(DetectResultBean origin, DetectResultBean compared);

    public abstract void resetCounters();

    /** Keeps the frames of a good run; false once the run has ended (and its best frame is saved). */
    public abstract boolean updateBest(boolean b, DetectResultBean detectResultBean, byte[] imageData);

    public abstract boolean shouldCheckScreen(int uploadTimes);

    public abstract String getFailMessage();

    public abstract int getStrategyType();

    public abstract int getReflectCount();

    public abstract int getBlurCount();

    public abstract int getFailCount();

    public abstract void playUploadSound();

    public abstract Bitmap cropImage(Bitmap bitmap, Bitmap old, DetectResultBean result);
}
