/*
 * Type annotation with a required string value and an int version, kept in class files but not at
 * runtime.
 */
package com.didi.hawaii.common.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ClassInfo {

    String value();

    int version() default 9;
}
