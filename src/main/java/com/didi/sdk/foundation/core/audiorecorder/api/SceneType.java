package com.didi.sdk.foundation.core.audiorecorder.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int as the scene a recording or a mic check is for. */
@Retention(RetentionPolicy.SOURCE)
public @interface SceneType {
}
