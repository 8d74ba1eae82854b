package com.didichuxing.security.ocr;

/**
 * A step of an OCR capture, run by its detect controller: the prompt it shows and the sound it
 * plays when it begins.
 */
public abstract class DetectStep {

    protected final DetectController controller;

    public DetectStep(DetectController controller) {
        this.controller = controller;
    }

    public abstract void showPrompt();

    public abstract void playPromptSound();
}
