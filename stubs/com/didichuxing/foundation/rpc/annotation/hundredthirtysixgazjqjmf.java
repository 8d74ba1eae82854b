/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's Interceptor annotation under the
 * name its callers import; RpcServiceFactory reads it as Interceptor.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The interceptors that run around the calls. */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface hundredthirtysixgazjqjmf {
    Class<?>[] hundredthirtysixqveafzck();
}
