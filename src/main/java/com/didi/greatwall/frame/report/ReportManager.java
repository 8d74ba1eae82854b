/*
 * The verification-flow kit's procedure tracking: keeps
 * the launched scene and hands each procedure event, with the scene's id, to the analytics kit.
 */
package com.didi.greatwall.frame.report;

import android.content.Context;

import com.didi.greatwall.frame.hundredthirtysixqveafzck.SceneParams;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public final class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    private SceneParams scene;

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void record(Context context, SceneParams params) {
        scene = params;
    }

    public void report(String eventId, Map<String, ?> params) {
        Map<String, Object> attrs = new HashMap<>(params);
        if (scene != null) {
            attrs.put("greatId", scene.getGreatIdValue());
        }
        OmegaSDK.trackEvent(eventId, attrs);
    }
}
