package com.didi.safety.onesdk;

/**
 * A detect process's camera settings, with how detection runs: manual (frames go to the detection
 * only once it is started by hand, and resuming stops it) and whether the camera resumes by itself
 * when its page comes back.
 */
public class ProcessConfig extends DetectConfig {
    private boolean manualDetect;
    private boolean autoResume;

    public boolean isManualDetect() {
        return manualDetect;
    }

    public void setManualDetect(boolean manualDetect) {
        this.manualDetect = manualDetect;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }
}
