package com.didi.unifylogin.view.hundredthirtysixqveafzck;

import com.didi.unifylogin.base.view.BaseView;

/**
 * Countdown view; the duration is given in milliseconds.
 */
public interface TimerView extends BaseView {

    void startTimer(int progress, long millsInFuture);

    void cancelTimer();

    void resetTimer();

}
