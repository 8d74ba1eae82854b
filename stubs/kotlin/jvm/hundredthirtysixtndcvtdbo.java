/*
 * Plain stand-in for the Kotlin library's interface-method default marker under the hidden name the
 * side bar module's contract gives it; it marks methods and does nothing else.
 */
package kotlin.jvm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface hundredthirtysixtndcvtdbo {
}
