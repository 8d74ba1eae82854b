/*
 * Shows a bubble that counts down to zero and then stays visible, opening the info's link when
 * tapped. setInfo creates the bubble view if there is none, records the seconds left and restarts
 * a one-second timer. Each tick writes the remaining time in braces before the message; at zero
 * the timer is cancelled and a zero time is shown. stop destroys the view and cancels the timer,
 * so a later setInfo builds a fresh view.
 */
package com.didi.sdk.foundation.map.widgets.bubble;

import android.content.Context;

import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.foundation.map.util.TimeFormatUtils;
import com.didi.sdk.foundation.map.widgets.BubbleView;
import com.didi.sdk.foundation.map.widgets.bubble.model.CountDownBubbleInfo;
import com.didi.sdk.tools.utils.LocalCountDownTimer;
import com.didi.sdk.tools.utils.TextUtil;
import com.didichuxing.map.maprouter.sdk.base.btnView;

/**
 * <p>
 * 不能收起的气泡(带跳转链接)
 * <p>
 */
public class NoStopBubbleShowStrategy extends BaseBubbleShowStrategy<CountDownBubbleInfo>
        implements BubbleView.OnBubbleClickListener {

    private long remainingTime;
    private com.didi.sdk.foundation.map.widgets.BubbleView bubbleView;
    private LocalCountDownTimer countDownTimer;

    public NoStopBubbleShowStrategy(Context context, btnView.Callback callback) {
        super(context, callback);
    }

    @Override
    public void setInfo(CountDownBubbleInfo info) {
        super.setInfo(info);
        // Each setInfo restarts the countdown from the new info; startTimer cancels the previous
        // timer.
        remainingTime = info.getCountDownTime();
        if (bubbleView == null) {
            // After stop the view is null, so the next setInfo recreates it and registers the
            // callback and click listener again.
            bubbleView = new com.didi.sdk.foundation.map.widgets.BubbleView(context);
            bubbleView.setCallback(callback);
            bubbleView.setOnBubbleClickListener(this);
        }
        startTimer();

        Logger.getInstance().info("NoStopBubbleShowStrategy: bubble_msg = " + (info.getBubbleMsg() == null ? "" : info.getBubbleMsg()));

    }

    @Override
    public void stop() {
        if (bubbleView != null) {
            bubbleView.destroy();
            bubbleView = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onBubbleClick() {
        // The link opens with the context from ContextProvider; the strategy's own context is only
        // checked for null here.
        if (!TextUtil.isEmpty((CharSequence) info.getLink()) && context != null) {
            SchemeRouter.getInstance().open(ContextProvider.getInstance().getContext(),
                    info.getLink());
        }
    }


    //倒计时操作
    private void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (remainingTime > 0) {
            Logger.getInstance().info("BaseBubbleShowStrategy timerStart() --> timer has start");
            // The countdown follows remainingTime, which drops by one per tick, not the timer's
            // own span of Long.MAX_VALUE; the cancel in the zero branch ends it. With
            // remainingTime 3, ticks show 3, 2 and 1, and the fourth tick cancels and shows the
            // finish text.
            countDownTimer = new LocalCountDownTimer(Long.MAX_VALUE, 1000) {
                @Override
                public void onTick(long lastTime) {
                    if (remainingTime <= 0) {
                        cancel();
                        showFinishMessage();
                    } else {
                        showCountDown(lastTime);
                        remainingTime--;
                    }
                }

                @Override
                public void onFinish() {
                    showFinishMessage();
                }
            }.start();
        } else {
            // A count of zero or less skips the timer and shows the finish text at once.
            showFinishMessage();
        }
    }

    /**
     * 显示倒计时文案
     */
    private void showCountDown(long lastTime) {
        // Without a message nothing is written to the bubble. The text is formatted from
        // remainingTime, and lastTime is not used.
        if (TextUtil.isEmpty((CharSequence) info.getBubbleMsg())) {
            Logger.getInstance().info("NoStopBubbleShowStrategy: Warning , when count down tick bubble_msg is null , will return");
            return;
        }
        showMessage("{" + TimeFormatUtils.formatSeconds(remainingTime) + "}" + info.getBubbleMsg(), false);
    }

    /**
     * 倒计时结束时显示文案
     **/
    private void showFinishMessage() {
        if (TextUtil.isEmpty((CharSequence) info.getBubbleMsg())) {
            Logger.getInstance().info("NoStopBubbleShowStrategy: Warning , when count down finish bubble_msg is null , will return");
            return;
        }
        showMessage("{" + TimeFormatUtils.formatSeconds(0) + "}" + info.getBubbleMsg(), false);
    }

    /**
     * 显示气泡文案
     */
    private void showMessage(String message, boolean isHide) {
        if (bubbleView != null) {
            // Every caller here passes false for isHide.
            bubbleView.showMessage(message, isHide);
        }
    }
}
