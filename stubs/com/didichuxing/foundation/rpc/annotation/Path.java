/*
 * Stand-in for the RPC client kit (not served by any registry): an annotation that
 * RpcServiceFactory reads when it turns a service method into an HTTP call.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The path of a service (joined under its host) or of a method (joined under the service). */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Path {
    String value();
}
