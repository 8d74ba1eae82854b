package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.view.contract.LoginBaseView;

/**
 * The page where the account's new number is typed.
 */
public interface ChangePhoneView extends LoginBaseView {

    String getInputText();

    void setSubtitle(String subtitle);

    void setHint(CharSequence hint);
}
