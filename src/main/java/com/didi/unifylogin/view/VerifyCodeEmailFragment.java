/*
 * Email variant of the verification-code screen: after the parent updates the view, the send-to
 * label is replaced with email wording.
 */
package com.didi.unifylogin.view;

import com.didi.one.unifylogin.login.R;

public class VerifyCodeEmailFragment extends VerifyCodeFragment {

    @Override
    protected void updateView() {
        super.updateView();
        sendToView.setText(getString(R.string.login_unify_verify_code_send_to_email));
    }
}
