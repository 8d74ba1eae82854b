// Stand-in for the record kit's Recorder annotation (outside kit, not served): marks a type whose
// calls the kit's build step would record; here it only marks.
package com.didichuxing.foundation.record.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Recorder {
}
