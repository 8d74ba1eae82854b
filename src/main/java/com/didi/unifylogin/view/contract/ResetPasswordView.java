package com.didi.unifylogin.view.contract;

import com.didi.unifylogin.view.hundredthirtysixqveafzck.PlainPromptView;

/** The change-password page of a signed-in account: its current password and the new one. */
public interface ResetPasswordView extends PlainPromptView {

    /** The current password typed. */
    String getPassword();

    /** The new password typed. */
    String getActionLabel();
}
