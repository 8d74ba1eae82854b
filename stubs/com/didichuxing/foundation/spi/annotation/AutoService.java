// Stand-in for the service-provider kit's AutoService annotation (outside kit, not served): names
// the interfaces a class provides; the app's ServiceRegistry lists the providers.
package com.didichuxing.foundation.spi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AutoService {
    Class<?>[] value();
}
