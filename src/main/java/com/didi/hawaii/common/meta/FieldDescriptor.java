/*
 * Field annotation with string value and description, both defaulted, recorded in class files but
 * not readable by runtime reflection.
 */
package com.didi.hawaii.common.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface FieldDescriptor {

    String value() default "no";

    String description() default "no desc";
}
