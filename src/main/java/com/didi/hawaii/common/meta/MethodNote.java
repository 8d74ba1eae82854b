/*
 * Marker annotation without members for methods and constructors, stored in class files, absent at
 * runtime.
 */
package com.didi.hawaii.common.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface MethodNote {
}
