/*
 * Defines two source-only string constants for install status: installed and updated.
 */
package com.didi.aoe.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InstallStatus {
    String INSTALLED = "installed";
    String UPDATED = "updated";
}
