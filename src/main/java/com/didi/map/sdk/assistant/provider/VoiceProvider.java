package com.didi.map.sdk.assistant.provider;

import com.didi.map.sdk.assistant.business.VoiceResultListener;
import com.didi.map.sdk.assistant.business.VoiceEvent;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * Voice service plugin discovered through ServiceLoader; getType() decides whether the manager
 * picks it.
 */
@ServiceProvider
public interface VoiceProvider {

    /**
     * 获取语音服务类型
     *
     * @return 类型：
     * @see VoiceProviderManager#TYPE_DRIVER
     * @see VoiceProviderManager#TYPE_HAITUN
     *
     */
    String getType();

    /**
     * 开始语音服务
     *
     * @param event    事件参数
     * @param listener 结果监听
     */
    void start(VoiceEvent event, VoiceResultListener listener);

    /**
     * 停止语音服务
     */
    void stop();
}
