/*
 * Wires the fragment's back and save buttons when data is bound; both clicks are ignored while
 * isProcessing() is true, and a close click also sends a close tracking event.
 */
package com.didi.sdk.business.core.modesettings.view.fragment;

import android.content.Context;
import android.view.View;

import com.didi.sdk.business.core.modesettings.ModeSettingTrack;
import com.didi.sdk.business.core.modesettings.ModeSettingUtil;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.view.base.BaseModeSettingPresenter;

public class ModeSettingPresenter extends BaseModeSettingPresenter<ModeSettingView> {

    public ModeSettingPresenter(Context context, ModeSettingView modeSettingControl) {
        super(context, modeSettingControl);
    }

    @Override
    public void bindData(ListenModeResponse response) {
        // Runs on every bindData call, and each call replaces the listeners set by the previous
        // one.
        modeSettingControl.setBackClickListener(this::onCloseClick);
        modeSettingControl.setSaveClickListener(this::onSaveClick);
    }

    private void onCloseClick(View view) {
        ModeSettingUtil.logInfo("ModeSettingPresenter:CloseButtonClick()");
        if (!isProcessing()) {
            // The page closes before the close event is tracked.
            modeSettingControl.close();
            ModeSettingTrack.trackClose();
        }
    }

    private void onSaveClick(View view) {
        if (!isProcessing()) {
            modeSettingControl.saveModeSetting();
        }
    }

}
