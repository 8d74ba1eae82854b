/*
 * Carries a progress value and the name of its source, both public, with a toString for logging.
 */
package com.didi.nav.sdk.common.hundredthirtysixfpxze;

public class BigViewProgressData {
    public float progress;
    public String source;

    @Override
    public String toString() {
        return "BigViewProgressData{" +
                "progress=" + progress +
                ", source='" + source + '\'' +
                '}';
    }


}
