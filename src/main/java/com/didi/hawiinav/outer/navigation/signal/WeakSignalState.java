/*
 * Sets up the weak-signal state: reports 1 to the listener, hides the signal icon, sets controller
 * state 4 and sends message 2 on every call. The voice hint is limited to one every 20 seconds,
 * and it is played only when a listener exists.
 */
package com.didi.hawiinav.outer.navigation.signal;

import com.didi.hawaii.utils.HWSystem;

/**
 * 弱信号状态
 */
class WeakSignalState extends SignalState {

    private static final String WEAK_SIGNAL_MSG = "卫星导航信号弱，请谨慎驾驶";
    private static final String WEAK_SIGNAL_HINT = "卫星导航信号弱，请谨慎驾驶";

    /** 弱信号消息 TTS 消息播报间隔时间（单位：秒） */
    private static final long WEAK_SIGNAL_HINT_INTERVAL_SEC = 20;

    /** 卫星打点状态 弱信号 */
    private static final int SIGNAL_STATE_WEAK = 1;
    /**
     * 弱信号消息 TTS播报上一次播报时间（单位：毫秒）
     */
    private long hintTime;
    /**
     * 弱信号消息 TTS消息 上一次发送时间（单位：毫秒）
     */
    private long msgTime;

    WeakSignalState(SignalStateManager manager) {
        super(manager);
    }

    @Override
    public void execute() {
        if (manager.getListener() != null) {
            // 打点弱信号状态
            manager.getListener().onSignalStateChanged(SIGNAL_STATE_WEAK);
            // 经过时间 没有发送 执行播放
            if (isHintDue()) {
                // hintTime starts at 0, so the first call plays the hint as long as the clock
                // reads at least 20 seconds. Setting it before playing starts the next 20-second
                // wait.
                hintTime = HWSystem.currentTime();
                manager.getListener().onVoiceHint(1, WEAK_SIGNAL_HINT);
            }
        }

        // 更新图标状态
        manager.getStatusController().setIconEnabled(false);
        // 变更信号弱状态
        manager.getStatusController().setState(4);

        // 弱信号消息间隔执行
        msgTime = HWSystem.currentTime();
        // The message is sent on every call, whatever msgTime was before.
        manager.getMessageSender().sendMessage(
                2, WEAK_SIGNAL_MSG, 20);
    }

    /**
     * 是否到达弱信号语音播报执行间隔
     *
     * @return true 到达
     */
    private boolean isHintDue() {
        // Integer division truncates: from a hint at 10000 ms, the time 29999 gives 19 and is not
        // due, while 30000 gives 20 and is due.
        return (HWSystem.currentTime() - hintTime) / 1000 >= WEAK_SIGNAL_HINT_INTERVAL_SEC;
    }

    /**
     * 是否到达弱信号消息发送间隔
     *
     * @return true 到达
     */
    private boolean isMsgDue() {
        return (HWSystem.currentTime() - msgTime) / 1000 >= WEAK_SIGNAL_HINT_INTERVAL_SEC;
    }
}
