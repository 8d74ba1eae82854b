/*
 * An empty final class whose private constructor prevents creating instances.
 */
package com.didi.sdk.foundation.tts.build;

public final class BuildInfoUtils {
    private BuildInfoUtils() {
    }
}
