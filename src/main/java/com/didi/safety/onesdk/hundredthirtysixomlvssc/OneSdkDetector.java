package com.didi.safety.onesdk.hundredthirtysixomlvssc;

import com.didi.safety.onesdk.OneSdkCode;
import com.didi.safety.onesdk.business.BusinessConfig;
import com.didi.safety.onesdk.hundredthirtysixqveafzck.ModelListener;
import com.didichuxing.alphaonesdk.AlphaOneSdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The collection kit's model detector: a request loads its stage's model through the detection
 * engine on a worker (ModelLoadTask), and a loaded model starts the request's
 * detection (ModelLoadCallback); the outcome goes to the model listener.
 */
public class OneSdkDetector {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    /** The detection's settings; a loaded model starts detection only once they are set. */
    static volatile BusinessConfig sDetectConfig;

    private final ModelListener listener;
    private volatile int loadedStage = -1;
    private volatile int detectingRequest = -1;

    public OneSdkDetector(ModelListener listener) {
        this.listener = listener;
    }

    public static void setDetectConfig(BusinessConfig config) {
        sDetectConfig = config;
    }

    /** Loads the stage's model for the request, then detects. */
    public void detect(int stage, int requestId) {
        WORKER.execute(new ModelLoadTask(this, stage, requestId));
    }

    void onModelLoaded(boolean loaded, int stage, int code, String msg) {
        loadedStage = loaded ? stage : -1;
        ModelListener.Result result = new ModelListener.Result();
        result.code = code;
        result.message = msg;
        listener.onResult(result);
    }

    /** Starts the request's detection on the engine's camera frames; without an engine it can't. */
    void startDetect(int requestId) {
        if (CollectEngine.getInstance() == null || loadedStage < 0) {
            fail(OneSdkCode.DETECT_NOT_READY);
            return;
        }
        detectingRequest = requestId;
    }

    public boolean isDetecting(int requestId) {
        return detectingRequest == requestId;
    }

    private void fail(OneSdkCode code) {
        detectingRequest = -1;
        listener.onResult(code);
    }

    static void loadModel(OneSdkDetector detector, int stage, AlphaOneSdk.ModelCallback callback) {
        AlphaOneSdk.loadModel(stage, callback);
    }

    static void reportFailure(OneSdkDetector detector, OneSdkCode code) {
        detector.fail(code);
    }
}
