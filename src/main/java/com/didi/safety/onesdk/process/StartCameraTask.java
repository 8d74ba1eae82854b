package com.didi.safety.onesdk.process;

import com.didichuxing.alphaonesdk.GlbLivenessManager;

/**
 * A detect process's camera step on the work thread: the liveness model for the camera the
 * process asked for is loaded, then the process starts its camera.
 */
class StartCameraTask implements Runnable {
    final DetectProcess process;
    final int cameraId;
    final int type;

    StartCameraTask(DetectProcess process, int cameraId, int type) {
        this.process = process;
        this.cameraId = cameraId;
        this.type = type;
    }

    @Override
    public void run() {
        DetectProcess.initEngine(process, type, GlbLivenessManager.GlbLivenessModel.forCamera(cameraId));
        process.startCamera(type);
    }
}
