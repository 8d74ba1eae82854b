/*
 * Stand-in for the maker's event kit (not served by any registry): marks a method of a registered
 * receiver that takes the events a store posts (its one parameter's type chooses which).
 */
package com.didi.sdk.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventReceiver {
}
