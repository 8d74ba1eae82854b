/*
 * The RPC client kit: the kit's Get annotation under the
 * name its callers import; RpcServiceFactory sends such a call as a GET with every parameter in the
 * query.
 */
package com.didichuxing.foundation.net.rpc.http.hundredthirtysixqveafzck;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface hundredthirtysixfpxze {
}
