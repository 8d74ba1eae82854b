package com.didi.unifylogin.view.contract;

import com.didi.unifylogin.base.view.BaseView;

/** The page where the verify code sent to the number is typed in. */
public interface CodeInputView extends BaseView {

    /** The code as typed. */
    String getStatusText();

    void setError(CharSequence error);

    void hideLoading();

    void showError(int messageRes);

    void showError(String message);

    void showTooManyAttempts();

    void showRetry();
}
