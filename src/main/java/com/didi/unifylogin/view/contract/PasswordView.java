package com.didi.unifylogin.view.contract;

import android.view.View;

import com.didi.unifylogin.base.view.contract.LoginBaseView;

/** The page where the account's password is typed in. */
public interface PasswordView extends LoginBaseView {

    void setError(CharSequence error);

    void setPassword(String password);

    /** The text of the switch to another way of signing in, or null for none. */
    void setSwitchText(String text);

    void showDialog(String title, String message, String positive, String negative,
                    View.OnClickListener onPositive, View.OnClickListener onNegative);
}
