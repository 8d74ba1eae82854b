/*
 * Stand-in for the RPC client kit (not served by any registry): the kit's TargetThread annotation under the
 * name its callers import; RpcServiceFactory reads it as TargetThread.
 */
package com.didichuxing.foundation.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The thread that the callback parameter is called on. */
@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface hundredthirtysixbdqcy {
    ThreadType hundredthirtysixqveafzck();
}
