/*
 * Stand-in for the RPC client kit (not served by any registry): an annotation that
 * RpcServiceFactory reads when it turns a service method into an HTTP call.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A parameter sent under this name: in the body (a multipart body's part), in the query for a GET. */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Named {
    String value();
}
