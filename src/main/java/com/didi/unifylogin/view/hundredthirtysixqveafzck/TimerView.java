package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.contract.LoginBaseView;

/**
 * Countdown view; the duration is given in milliseconds.
 */
public interface TimerView extends LoginBaseView {

    void startTimer(int progress, long millsInFuture);

    void cancelTimer();

    void resetTimer();

    void setError(CharSequence error);

    /** Shows the account email's state and when it was activated. */
    void showEmailStatus(int emailStatus, long activationTime);

    void showActivationSent();

}
