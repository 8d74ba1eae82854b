/*
 * Defines two source-only string constants naming model types, one being TensorFlow.
 */
package com.didi.aoe.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModelType {
    String DNCNN = "DNCNN";
    String TENSORFLOW = "TensorFlow";
}
