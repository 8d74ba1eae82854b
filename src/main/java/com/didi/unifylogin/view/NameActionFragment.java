/*
 * Reuses the input-info screen for the name step by hiding the email input and the subtitle after
 * the parent's setup, and reports STATE_NAME_ACTION.
 */
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.unifylogin.utils.LoginState;

public class NameActionFragment extends InputInfoFragment {

    @Override
    protected void initData() {
        super.initData();
        setEmailVisible(false);
        subTitleView.setVisibility(View.GONE);
    }

    @Override
    public LoginState getState() {
        return LoginState.STATE_NAME_ACTION;
    }
}
