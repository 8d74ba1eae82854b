package com.didi.unifylogin.view.contract;

import android.view.View;

import com.didi.unifylogin.base.view.contract.LoginBaseView;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.RoleView;

/**
 * The phone page as its presenter drives it: the number typed (the role label), the roles the server
 * offers for it, the agreements (their text the role summary, ticked by clearing the roles), and its
 * errors and dialogs.
 */
public interface PhoneLoginView extends LoginBaseView, RoleView {

    /** Whether the agreements are accepted (or not shown). */
    boolean isLawAccepted();

    void showDialog(String title, String message, String buttonText, View.OnClickListener listener);
}
