/*
 * Stand-in for the service-provider kit (not served by any registry): marks an interface whose
 * implementations FrameworkLoader finds.
 */
package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FrameworkHandler {
}
