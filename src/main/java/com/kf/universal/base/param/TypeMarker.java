package com.kf.universal.base.param;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 仅保留在源码中的类型标记注解
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface TypeMarker {

}
