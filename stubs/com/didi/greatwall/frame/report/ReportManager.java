/*
 * Stand-in for the verification-flow kit's procedure tracking (not served by any registry): keeps
 * the launched scene and writes each procedure event to the log instead of the tracking service.
 */
package com.didi.greatwall.frame.report;

import android.content.Context;

import com.didi.greatwall.frame.hundredthirtysixqveafzck.SceneParams;
import com.didi.greatwall.util.log.Logger;

import java.util.Map;

public final class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    private final Logger log = Logger.getLogger("GreatWallReport");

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
        log.info("event " + eventId + " " + params + (scene == null ? "" : " scene " + scene.getGreatIdValue()));
    }
}
