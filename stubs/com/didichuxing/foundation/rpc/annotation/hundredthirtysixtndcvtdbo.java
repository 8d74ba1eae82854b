/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's Timeout annotation under the
 * name its callers import; RpcServiceFactory reads it as Timeout.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The connect, read and write timeout in milliseconds. */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface hundredthirtysixtndcvtdbo {
    long hundredthirtysixqveafzck();
}
