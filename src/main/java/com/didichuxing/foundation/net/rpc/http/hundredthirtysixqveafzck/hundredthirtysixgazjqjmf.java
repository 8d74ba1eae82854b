/*
 * The RPC client kit: the kit's Post annotation under the
 * name its callers import; RpcServiceFactory reads it as Post.
 */
package com.didichuxing.foundation.net.rpc.http.hundredthirtysixqveafzck;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A POST call; the value names the body's content type. */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface hundredthirtysixgazjqjmf {
    String hundredthirtysixqveafzck() default "";
}
