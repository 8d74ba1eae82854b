package com.didi.nav.sdk.common.provider;

import com.didi.nav.sdk.common.callback.VoiceCallback;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

/**
 * 导航Sdk使用的TTS播报接口
 */
@ServiceProviderInterface
public interface NavTtsBroadcastProvider {

    /**
     * 播放文本
     *
     * @param data     播报文案
     * @param callback 状态回调
     */
    void playVoice(VoiceBroadcastData data, VoiceCallback callback);

    /**
     * 停止播放
     *
     * @param data     播报文案
     * @param callback 状态回调
     */
    void stopVoice(VoiceBroadcastData data, VoiceCallback callback);

}
