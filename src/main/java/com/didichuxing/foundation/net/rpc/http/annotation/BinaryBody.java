package com.didichuxing.foundation.net.rpc.http.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记使用二进制数据编码请求体的方法
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BinaryBody {

    /**
     * 要写入请求体的字符串列表
     */
    String[] value() default {};

    /**
     * 请求体的编码 MIME，默认为 application/octet-stream
     */
    String contentType() default "application/octet-stream";
}
