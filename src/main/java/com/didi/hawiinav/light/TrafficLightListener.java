package com.didi.hawiinav.light;

import com.didi.hawiinav.light.model.LightInfo;

/**
 * Description: 信号灯通知回调
 */
public interface TrafficLightListener {
    /**
     * 信号灯状态更新
     * @param distance 距红绿灯距离
     * @param info 红绿灯信息
     */
    void onUpdate(int distance, LightInfo info);

    /**
     * Whether the listener can take updates; the code shown here never calls it.
     */
    boolean isReady();

    /**
     * Clears listener state; the code shown here never calls it.
     */
    void reset();
}
