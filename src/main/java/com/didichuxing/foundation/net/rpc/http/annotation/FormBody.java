package com.didichuxing.foundation.net.rpc.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于 POST Form 的注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FormBody {

    /**
     * Form 参数列表
     */
    String[] value() default {};

    /**
     * 编码 MIME，默认为 application/x-www-form-urlencoded
     */
    String contentType() default "application/x-www-form-urlencoded";
}
