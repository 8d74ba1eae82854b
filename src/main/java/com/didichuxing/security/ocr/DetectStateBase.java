package com.didichuxing.security.ocr;

import android.graphics.Bitmap;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/**
 * The state of an OCR capture for one kind of card, read from each frame's detection result: its
 * hint, whether the frame is good, which of two frames is better, its sounds and its crop.
 */
public abstract class DetectStateBase {

    protected final DetectController controller;

    public DetectStateBase(DetectController controller) {
        this.controller = controller;
    }

    public abstract void showAdjustHint();

    public abstract boolean isModelDisabled();

    /** Takes a frame's result; true when the frame is passed over. */
    public abstract boolean onDetectResult(DetectResultBean detectResultBean, int width, int height, boolean disabled);

    public abstract boolean isOk(DetectResultBean detectResultBean, int width, int height);

    public abstract String getHintText(DetectResultBean detectResultBean, int width, int height);

    public abstract int getStateIndex(DetectResultBean detectResultBean, int width, int height);

    public abstract boolean isBetterThan(DetectResultBean left, DetectResultBean right);

    public abstract void playRecognizeSound();

    public abstract void playUploadSound();

    public abstract Bitmap cropBitmap(Bitmap src, Bitmap full, DetectResultBean resultBean);
}
