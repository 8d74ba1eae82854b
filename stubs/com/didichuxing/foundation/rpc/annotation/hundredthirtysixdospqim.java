/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's Serialization annotation under the
 * name its callers import; RpcServiceFactory reads it as Serialization.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The serializer of the request body. */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface hundredthirtysixdospqim {
    Class<?> hundredthirtysixqveafzck();
}
