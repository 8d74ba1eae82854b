/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's Transport annotation under
 * the name its callers import; the class that sets up the connection (certificates) changes
 * nothing here.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface hundredthirtysixrcluprusf {
    Class<?> hundredthirtysixfpxze() default Void.class;
}
