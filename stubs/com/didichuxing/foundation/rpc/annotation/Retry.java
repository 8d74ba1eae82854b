/*
 * Stand-in for the RPC client kit (not served by any registry): an annotation that
 * RpcServiceFactory reads when it turns a service method into an HTTP call.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** How many times the kit sends a failed call again; this stand-in sends each call once. */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Retry {
    int value();
}
