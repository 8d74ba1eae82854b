package com.didi.sdk.messagecenter.handler;

import java.util.Set;

/**
 * Implementations must return null from getMessageTypes and "" from getHandlerName when the class
 * has no annotation, since callers rely on those two distinct empty values.
 */
public interface MessageHandler {

    /**
     * 获取一个消息类应该对应的消息类型
     * @param clazz 消息类(例如：UnifyMessage.class/ExternalMessage.class)
     * @return 消息类型集合，没有注解时为null
     */
    public Set<String> getMessageTypes(Class<?> clazz);

    /**
     * 获取消息类对应的处理器名字
     * @param clazz 消息类
     * @return 处理器名字，没有注解时为空串
     */
    public String getHandlerName(Class<?> clazz);

    /**
     * 获取消息的默认类型，只对统一消息有效，其余返回0
     * @return 消息默认类型值
     */
    public int getDefaultType(Class<?> clazz);
}
