/*
 * Stand-in for the service-provider kit (not served by any registry): a marker read at run time.
 */
package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that provides a service interface (value, service or api); alias (or tag) picks
 * it out among providers of one interface.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceProvider {
    Class<?>[] value() default {};

    Class<?>[] service() default {};

    Class<?>[] api() default {};

    String alias() default "";

    String tag() default "";
}
