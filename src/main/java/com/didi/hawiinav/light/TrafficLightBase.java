package com.didi.hawiinav.light;

import com.didi.hawiinav.light.model.LightInfo;

/**
 * state 1 or 2 counts as active; every other value is inactive.
 */
abstract class TrafficLightBase {
    /**
     * 信号灯状态
     */
    protected int state = 0;

    /**
     * 监听者
     */
    private TrafficLightListener listener = null;

    /**
     * 设置监听回调
     * @param listener1 监听者
     */
    public void setListener(TrafficLightListener listener1) {
        this.listener = listener1;
    }

    /**
     * @description 状态为1或2时有效
     */
    protected final boolean isActive() {
        return (1 == state || 2 == state);
    }

    /**
     * 通知监听者
     *
     * @param distance 距离路口距离
     * @param info     信号灯信息
     */
    protected void notifyListener(int distance, LightInfo info) {
        // With no listener set, updates are dropped without notice.
        if (null == listener) {
            return;
        }
        listener.onUpdate(distance, info);
    }
}
