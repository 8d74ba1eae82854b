/*
 * VoiceprintDetectPresenter.showQuitDialog passes this listener first to the confirm dialog, and a
 * click on it resumes the presenter's detect view.
 */
package com.didi.security.diaudio;

import com.didi.safety.onesdk.ui.dialog.DialogClickListener;

class DestCountyCallback implements DialogClickListener {

    final VoiceprintDetectPresenter task;

    DestCountyCallback(VoiceprintDetectPresenter task) {
        this.task = task;
    }

    @Override
    public void onClick() {
        task.getDetectView().resume();
    }

}
