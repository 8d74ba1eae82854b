/*
 * Delegates both lookups unchanged to DefaultMessageHandler, so external messages use the same
 * annotation parsing, static caches and default type 0.
 */
package com.didi.sdk.messagecenter.handler;

import java.util.Set;

/**
 * 外部消息处理器，直接沿用默认处理器的注解解析逻辑
 */
public class ExternalMessageHandler extends DefaultMessageHandler{

    @Override
    public Set<String> getMessageTypes(Class<?> clazz) {
        return super.getMessageTypes(clazz);
    }

    @Override
    public String getHandlerName(Class<?> clazz) {
        return super.getHandlerName(clazz);
    }
}
