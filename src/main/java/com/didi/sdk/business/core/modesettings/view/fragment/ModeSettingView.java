/*
 * Contract through which the presenter drives the mode-settings page: button listeners, data
 * binding, closing and saving.
 */
package com.didi.sdk.business.core.modesettings.view.fragment;

import android.view.View;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.view.base.BaseView;

public interface ModeSettingView extends BaseView {
    void setBackClickListener(View.OnClickListener listener);

    void setSaveClickListener(View.OnClickListener listener);

    void bindData(ListenModeResponse response);

    void close();

    void saveModeSetting();

}
