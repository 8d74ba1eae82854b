/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's BodyParameter annotation under the
 * name its callers import; RpcServiceFactory reads it as BodyParameter.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A parameter sent in the body (an empty name spreads a map or an object). */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface hundredthirtysixqveafzck_2 {
    String hundredthirtysixqveafzck();
}
