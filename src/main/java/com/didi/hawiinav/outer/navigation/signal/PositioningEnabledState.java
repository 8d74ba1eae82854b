/*
 * Sets up the smart-positioning state: reports 2 to the listener, hides the signal icon, sets
 * controller state 2, and sends message 1 with the text and the value 60.
 */
package com.didi.hawiinav.outer.navigation.signal;

/**
 * 卫星信号弱，智能定位已开启状态
 */
class PositioningEnabledState extends SignalState {

    PositioningEnabledState(SignalStateManager manager) {
        super(manager);
    }

    @Override
    public void execute() {
        // 卫星打点开启 卫星定位策略
        if (manager.getListener() != null) {
            manager.getListener().onSignalStateChanged(2);
        }
        // 不显示卫星图标
        manager.getStatusController().setIconEnabled(false);
        // 变更卫星策略状态
        manager.getStatusController().setState(2);

        // 卫星定位智能策略开启 消息推送通知
        manager.getMessageSender().sendMessage(1, "卫星导航信号弱，导航智能定位已开启", 60);
    }
}
