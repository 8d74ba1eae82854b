/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's Deserialization annotation under the
 * name its callers import; RpcServiceFactory reads it as Deserialization.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The deserializer of the answer. */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface hundredthirtysixfpxze {
    Class<?> hundredthirtysixqveafzck();
}
