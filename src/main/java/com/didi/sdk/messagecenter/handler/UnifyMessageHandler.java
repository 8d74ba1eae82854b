/*
 * Serves unified messages: types and handler name come from the MessageConfig on UnifyMessage.RAW
 * whatever class is passed, so they land in DefaultMessageHandler's caches under that one key. The
 * default type is read from the given class instead, as the first entry of its annotation's types,
 * cached per class.
 */
package com.didi.sdk.messagecenter.handler;

import com.didi.sdk.messagecenter.annotation.MessageConfig;
import com.didi.sdk.messagecenter.model.UnifyMessage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 统一消息处理器，消息类型和处理器名都取自 UnifyMessage.RAW 上的注解
 */
public class UnifyMessageHandler extends DefaultMessageHandler{

    /**
     * 统一消息类对象
     */
    private static final Class RAW_CLASS = UnifyMessage.RAW.class;

    /**
     * 统一消息默认type缓存
     */
    private static final Map<Class, Integer> defaultTypeCache = new LinkedHashMap<>();

    @Override
    public Set<String> getMessageTypes(Class<?> clazz) {
        return super.getMessageTypes(RAW_CLASS);
    }

    @Override
    public String getHandlerName(Class<?> clazz) {
        return super.getHandlerName(RAW_CLASS);
    }

    @Override
    public int getDefaultType(Class<?> clazz){
        if(defaultTypeCache.containsKey(clazz)){
            return defaultTypeCache.get(clazz);
        }
        if(clazz.isAnnotationPresent(MessageConfig.class)){
            MessageConfig
                    annotation = clazz.getAnnotation(MessageConfig.class);
            if(annotation != null){
                int[] annotaionTypes = annotation.types();
                if(annotaionTypes.length > 0){
                    // E.g. types {3, 7} gives a default type of 3.
                    int type = annotaionTypes[0];
                    defaultTypeCache.put(clazz, type);
                    return type;
                }
            }
        }
        // A result of 0 is not cached, so classes without the annotation or with an empty types
        // array are inspected again on every call.
        return 0;
    }
}
