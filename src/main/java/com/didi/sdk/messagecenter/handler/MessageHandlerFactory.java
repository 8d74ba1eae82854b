/*
 * Returns a new handler per call, chosen by which message base type clazz is assignable to;
 * handlers share static caches.
 */
package com.didi.sdk.messagecenter.handler;

import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.messagecenter.model.UnifyMessage;

/**
 * 消息处理器工厂
 */
public class MessageHandlerFactory {

    /**
     * 创建消息处理器对象
     * @param clazz 消息类
     * @return 消息处理器
     */
    public static MessageHandler create(Class<?> clazz){
        // Checked first, so a class of both types gets UnifyMessageHandler.
        if(UnifyMessage.class.isAssignableFrom(clazz)){
            return new UnifyMessageHandler();
        } else if(ExternalMessage.class.isAssignableFrom(clazz)){
            return new ExternalMessageHandler();
        } else {
            return new DefaultMessageHandler();
        }

    }
}
