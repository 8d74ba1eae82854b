// Stand-in for the service-provider kit's annotation that marks an interface whose providers are looked up
// (outside code, kept under the name its users give it).
package com.didichuxing.foundation.hundredthirtysixfpxze.hundredthirtysixqveafzck;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface hundredthirtysixfpxze {
}
