/*
 * Starts a scene by storing the parameters and callback in static fields of SceneHolder, then
 * recording them with ReportManager and tracking the context with ActivityTracker; a later launch
 * overwrites both fields.
 */
package com.didi.greatwall.frame.hundredthirtysixqveafzck;

import com.didi.greatwall.callback.FinishCallback;
import com.didi.greatwall.frame.component.act.ActivityTracker;
import com.didi.greatwall.frame.component.holder.SceneHolder;
import com.didi.greatwall.frame.report.ReportManager;

public class SceneLauncher {

    /**
     * 场景参数对象
     * 回调
     * @param EnvConfig
     * @param callback
     */
    public static void launch(SceneParams EnvConfig, FinishCallback callback) {
        SceneHolder.EnvConfig = EnvConfig;
        SceneHolder.callback = callback;
        ReportManager.getInstance().record(EnvConfig.getContext(), EnvConfig);
        ActivityTracker.track(EnvConfig.getContext());
    }

}
