/*
 * Handles the quit choice of the confirm dialog shown by VoiceprintDetectPresenter. It marks the
 * frame dumper's preview status as the last callback, stops the detect view, tracks a quit event
 * with the elapsed seconds, and ends the presenter with ResultCode.QUIT. It reads startTime and
 * detectController from the presenter's owner.
 */
package com.didi.security.diaudio;

import com.didi.safety.onesdk.PreviewCallbackStatus;
import com.didi.safety.onesdk.FrameDumper;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.ui.dialog.DialogClickListener;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

class QuitCallback implements DialogClickListener {

    final VoiceprintDetectPresenter task;

    QuitCallback(VoiceprintDetectPresenter task) {
        this.task = task;
    }

    @Override
    public void onClick() {
        FrameDumper.getInstance().setPreviewStatus(PreviewCallbackStatus.CALLBACK_LAST);
        task.getDetectView().stop();
        Map<String, Object> omega = new HashMap<String, Object>();
        // Integer division truncates to whole seconds, so 7500 ms gives 7. The value is only
        // meaningful after startDetect has set startTime.
        omega.put("take_time", (System.currentTimeMillis() - task.owner.startTime) / 1000);
        OmegaSDK.trackEvent("pub_sstg_onesdk_detect_quit_ck", OneSdkManager.buildParams(omega));

        // Both branches end with QUIT, and face_end is reported first only when a controller
        // exists, so a null controller is tolerated here.
        if (task.owner.detectController != null) {
            task.owner.detectController.reportEvent("face_end");
            task.onResult(ResultCode.QUIT, null);
        } else {
            task.onResult(ResultCode.QUIT, null);
        }
    }

}
