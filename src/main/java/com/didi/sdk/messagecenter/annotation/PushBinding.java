/*
 * Runtime-visible annotation for types that declares a push channel type, defaulting to
 * TENCENT_PUSH, and an array of bound push ids, empty by default.
 */
package com.didi.sdk.messagecenter.annotation;

import com.didi.sdk.push.manager.DPushType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PushBinding {

    DPushType type() default DPushType.TENCENT_PUSH;

    /*
     * 绑定的push id数组
     */
    int[] ids() default {};
}
