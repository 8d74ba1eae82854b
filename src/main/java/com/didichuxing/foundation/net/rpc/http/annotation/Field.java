package com.didichuxing.foundation.net.rpc.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解请求体实体中的参数列表
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Field {

    /**
     * Field 参数列表
     */
    String[] value() default {};

    /**
     * 实体Bean的参数名，默认为空字符串
     */
    String name() default "";
}
