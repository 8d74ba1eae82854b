package com.didi.safety.onesdk.business.detect;

import com.didi.safety.onesdk.DetectResult;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.json.JSONObject;

/**
 * A collection step's detector: the flow binds it to its page's controller and to itself, starts
 * and stops it and hands it the engine's frames; the detector says which models it runs, whether
 * it needs the face, the microphone, may be skipped, and its priority for a card, and finishes its
 * run through the flow.
 */
public abstract class BaseDetector {
    protected DetectController controller;
    private DetectContext detectContext;
    private boolean running;

    public void bind(DetectController controller, DetectContext context) {
        this.controller = controller;
        this.detectContext = context;
    }

    protected DetectContext getDetectContext() {
        return detectContext;
    }

    public final void start() {
        running = true;
        onStart();
    }

    public final void stop() {
        if (running) {
            running = false;
            onStop();
        }
    }

    public boolean isRunning() {
        return running;
    }

    /** The run ends: the detector stops and the flow hears how. */
    protected void finish(DetectResult result, JSONObject data) {
        stop();
        if (detectContext != null) {
            detectContext.onDetectFinish(result, data);
        }
    }

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract DetectModel[] getModels();

    public abstract void onFrame(DetectResultBean result, byte[] data, int width, int height);

    public abstract boolean isFaceRequired();

    public abstract boolean isSkippable();

    public abstract boolean isAudioRequired();

    public abstract int getPriority(GuideResponseResult.Card card);
}
