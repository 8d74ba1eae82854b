// Stand-in for the service-provider kit's annotation that names the interface a class provides (outside code,
// kept under the name its user gives it).
package com.didichuxing.foundation.hundredthirtysixfpxze.hundredthirtysixqveafzck;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface hundredthirtysixqveafzck_2 {
    Class<?> hundredthirtysixqveafzck();
}
