package com.didi.sdk.business.core.modesettings.view.base;

import android.content.Context;

/** A presenter that drives one view of the mode settings page, its {@code modeSettingControl}. */
public abstract class BaseModeSettingPresenter<V extends BaseView> extends BasePresenter {
    protected final V modeSettingControl;

    public BaseModeSettingPresenter(Context context, V modeSettingControl) {
        super(context);
        this.modeSettingControl = modeSettingControl;
    }
}
