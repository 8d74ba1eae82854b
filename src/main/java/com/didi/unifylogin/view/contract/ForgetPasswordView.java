package com.didi.unifylogin.view.contract;

import android.view.View;

/** The code page of the forget-password flow: besides the code page's, a captcha, its steps and a dialog. */
public interface ForgetPasswordView extends CodeInputView {

    /** The server asks for a captcha before the code is taken. */
    void showCaptcha();

    /** Shows the page's step (0 its first). */
    void setStep(int step);

    /** A dialog with one button, which closes it and runs the listener. */
    void showDialog(String title, String message, String buttonText, View.OnClickListener listener);
}
