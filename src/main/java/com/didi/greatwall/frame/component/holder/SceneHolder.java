/*
 * The verification-flow kit's scene holder: the
 * parameters and callback of the scene last launched.
 */
package com.didi.greatwall.frame.component.holder;

import com.didi.greatwall.callback.FinishCallback;
import com.didi.greatwall.frame.hundredthirtysixqveafzck.SceneParams;

public final class SceneHolder {

    public static SceneParams EnvConfig;

    public static FinishCallback callback;

    private SceneHolder() {
    }
}
