package com.didi.unifylogin.view.contract;

import android.text.SpannableStringBuilder;
import android.view.View;

import com.didi.unifylogin.base.view.contract.LoginBaseView;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.RoleView;

/**
 * The phone page as its presenter drives it: the number typed (the role label), the roles the server
 * offers for it, the agreements, and its errors and dialogs.
 */
public interface PhoneLoginView extends LoginBaseView, RoleView {

    /** The agreements' text, with a link for each. */
    SpannableStringBuilder getRichText();

    /** Whether the agreements are accepted. */
    boolean isChecked();

    /** The agreements were accepted in their dialog. */
    void onEmpowerAgree();

    void showDialog(String title, String message, String buttonText, View.OnClickListener listener);
}
