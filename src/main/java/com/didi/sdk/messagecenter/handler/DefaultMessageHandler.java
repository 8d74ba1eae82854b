/*
 * Reads the MessageConfig annotation of a message class to produce its message-type strings and
 * handler name, caching each result per class in static maps shared by every instance and
 * subclass. Classes without the annotation yield null or an empty string and are not cached, so
 * each call inspects them again. getDefaultType returns 0 here.
 */
package com.didi.sdk.messagecenter.handler;

import com.didi.sdk.messagecenter.annotation.MessageConfig;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 默认消息处理器，从消息类的注解中读取消息类型和处理器名，并按类缓存
 */
public class DefaultMessageHandler implements MessageHandler{

    /**
     * 对象消息类型缓存
     */
    private static final Map<Class, Set<String>> typesCache = new LinkedHashMap<>();
    /**
     * 消息处理器model 名字缓存
     */
    private static final Map<Class, String> handlerNameCache = new LinkedHashMap<>();

    @Override
    public Set<String> getMessageTypes(Class<?> clazz) {
        // A cache hit returns the same Set instance as earlier calls, so callers share it.
        if(typesCache.containsKey(clazz)){
            return typesCache.get(clazz);
        }
        if(clazz.isAnnotationPresent(MessageConfig.class)){
            MessageConfig annotation = clazz.getAnnotation(MessageConfig.class);
            if(annotation != null) {
                Set<String> types = new HashSet<>();
                int[] annotationTypes = annotation.types();
                if(annotationTypes != null && annotationTypes.length > 0){
                    for(int type : annotationTypes){
                        // E.g. types {1, 5} becomes {"1", "5"}; an empty types array is still
                        // cached and returns an empty set, not null.
                        types.add(type + "");
                    }
                }
                typesCache.put(clazz, types);
                return types;
            }
        }
        return null;
    }

    @Override
    public String getHandlerName(Class<?> clazz) {
        if(handlerNameCache.containsKey(clazz)){
            return handlerNameCache.get(clazz);
        }
        if(clazz.isAnnotationPresent(MessageConfig.class)){
            MessageConfig annotation = clazz.getAnnotation(MessageConfig.class);
            if(annotation != null) {
                // The handler name is the getName() result of the annotation's model value.
                String modelName = annotation.model().getName();
                handlerNameCache.put(clazz, modelName);
                return modelName;
            }
        }
        return "";
    }

    @Override
    public int getDefaultType(Class<?> clazz) {
        return 0;
    }
}
