/*
 * Picks one voice provider through the service loader and passes start and stop calls on to it.
 * The holder class builds the singleton on the first getInstance call. If no loaded service
 * reports the driver or haitun type, start and stop do nothing.
 */
package com.didi.map.sdk.assistant.provider;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.VoiceResultListener;
import com.didi.map.sdk.assistant.business.VoiceEvent;
import com.didichuxing.foundation.spi.ServiceLoader;

public class VoiceProviderManager {

    public static final String TYPE_DRIVER = "driver";
    public static final String TYPE_HAITUN = "haitun";

    private VoiceProvider provider;

    public static VoiceProviderManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private VoiceProviderManager() {
        // Every service that matches overwrites the field, so when several match, the last one
        // iterated is kept.
        for (VoiceProvider service : ServiceLoader.load(VoiceProvider.class)) {
            if (service != null && (TextUtils.equals(TYPE_HAITUN, service.getType())
                    || TextUtils.equals(TYPE_DRIVER, service.getType()))) {
                this.provider = service;
            }
        }
    }

    /**
     * 实例化单例
     */
    private static final class SingletonHolder {
        private static VoiceProviderManager instance = new VoiceProviderManager();

        public static VoiceProviderManager getInstance() {
            return instance;
        }
    }

    /**
     * 开始语音服务
     *
     * @param event      事件参数
     * @param listener   结果监听
     */
    public void start(VoiceEvent event, VoiceResultListener listener) {
        // With no provider the call is dropped, and the listener is never called back.
        if (provider != null) {
            provider.start(event, listener);
        }
    }

    /**
     * 停止语音服务
     */
    public void stop() {
        if (provider != null) {
            provider.stop();
        }
    }
}
