/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's Path annotation under the
 * name its callers import; RpcServiceFactory reads it as Path.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The path of a service or of a method. */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface hundredthirtysixsocvf {
    String hundredthirtysixqveafzck();
}
