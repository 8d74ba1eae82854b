/*
 * Stand-in for the service-provider kit (not served by any registry): the mark of a verification
 * step, its name and the handler that runs it, read at run time.
 */
package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ProcedureInfo {
    String name();

    Class<?> handler();
}
