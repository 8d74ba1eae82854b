/*
 * Registered through the SPI annotation as the handler for message type 22. Each such message
 * triggers a config request and ignores the message text.
 */
package com.didi.sdk.business.config.impl;

import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.ServiceLocator;
import com.didi.sdk.business.api.message.MessageHandler;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = MessageHandler.class)
public final class ConfigServiceImpl implements MessageHandler {
    /**
     * The string argument is never read, and the null callback means the outcome of the request is
     * not observed here.
     */
    @Override
    public void handleMessage(String bookingTime) throws Exception {
        // 获取配置请求
        ServiceLocator.getInstance().getConfigService().requestConfig((ConfigServiceProvider.Request.Callback) null);
    }

    @Override
    public int getMessageType() {
        return 22;
    }
}
