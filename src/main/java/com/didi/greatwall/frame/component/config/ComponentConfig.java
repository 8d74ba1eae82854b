/*
 * The verification-flow kit's component settings: the
 * scene parameters the bundle builders read (debug flag, environment, host); null until set.
 */
package com.didi.greatwall.frame.component.config;

import com.didi.greatwall.frame.hundredthirtysixqveafzck.SceneParams;

public final class ComponentConfig {

    public static SceneParams envConfig;

    private ComponentConfig() {
    }
}
