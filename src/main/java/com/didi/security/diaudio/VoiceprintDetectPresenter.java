/*
 * Voice-print version of DetectPresenter that keeps a back reference to its VoiceprintFlow owner
 * and shares state through it. startDetect stamps owner.startTime, and onDetectStart starts the
 * view and audio recording through owner.detectController. The quit dialog pairs
 * DestCountyCallback, which resumes, with QuitCallback, which stops and reports QUIT, and both
 * read the owner's fields. On finishing, the presenter marks itself done and notifies
 * owner.callback, and owner.voiceEnabled decides whether audio is recorded.
 */
package com.didi.security.diaudio;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.action.DetectAction;
import com.didi.safety.onesdk.business.BusinessCallback;
import com.didi.safety.onesdk.business.base.BusinessParam;
import com.didi.safety.onesdk.business.detect.DetectConfig;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.DetectResult;
import com.didi.safety.onesdk.business.detect.BaseDetector;
import com.didi.safety.onesdk.ui.dialog.DialogClickListener;

class VoiceprintDetectPresenter extends DetectPresenter {

    /**
     * The owner's fields startTime, detectController, callback and voiceEnabled are read and
     * written by this class and by both dialog callbacks.
     */
    final VoiceprintFlow owner;

    VoiceprintDetectPresenter(VoiceprintFlow owner, FragmentActivity activity, BusinessParam param, BaseDetector info, BusinessCallback callback) {
        super(activity, param, info, callback);
        this.owner = owner;
    }

    @Override
    protected int getDetectType() {
        return super.getDetectType();
    }

    @Override
    protected DetectAction[] getActions() {
        return super.getActions();
    }

    @Override
    protected void onPreviewReady() {

    }

    @Override
    protected void startDetect() {
        super.startDetect();
        // Stamped after super.startDetect returns; QuitCallback subtracts it from the current time
        // to get take_time.
        owner.startTime = System.currentTimeMillis();
    }

    @Override
    public void onDetectStart() {
        getDetectView().start();
        // owner.detectController must be set by this point, since it is dereferenced here without
        // a null check.
        owner.detectController.startAudioRecording();
    }

    @Override
    public void onDetectResult(DetectResult result) {
        super.onDetectResult(result);
    }

    @Override
    public void stopDetect() {
        super.stopDetect();
    }

    @Override
    protected void showQuitDialog() {
        // The first listener resumes detection and the second quits with ResultCode.QUIT.
        getDialogHelper().showConfirmDialog(new DestCountyCallback(this), new QuitCallback(this));
    }

    @Override
    public void onDetectFinish() {
        // The finished flag is set before owner.callback is notified, so it is already set when
        // onDetectComplete runs.
        setFinished(true);
        owner.callback.onDetectComplete();
    }

    @Override
    public boolean shouldRecordAudio() {
        return owner.voiceEnabled;
    }

    @Override
    protected void showFailureDialog(DialogClickListener onClick, DialogClickListener onClick2) {
        getDialogHelper().showAlertDialog(onClick, onClick2);
    }

}
