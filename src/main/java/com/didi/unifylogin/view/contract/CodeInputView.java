package com.didi.unifylogin.view.contract;

/** The page where the verify code sent to the number is typed in (the code as typed is its status text). */
public interface CodeInputView extends ProgressView {

    void showTooManyAttempts();

    void showRetry();
}
