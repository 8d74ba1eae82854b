package com.didi.sdk.messagecenter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The push message types a message class receives, and the model (push channel) that handles it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface MessageConfig {

    int[] types() default {};

    Class<?> model() default Object.class;
}
