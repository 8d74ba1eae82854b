/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's QueryParameter annotation under the
 * name its callers import; RpcServiceFactory reads it as QueryParameter.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A parameter sent in the query (an empty name spreads a map or an object). */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface hundredthirtysixomlvssc {
    String hundredthirtysixqveafzck();
}
