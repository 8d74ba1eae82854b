/*
 * Checks the inputs, builds the presenter that matches the wake scene's kind, and enters the scene
 * before returning the presenter.
 */
package com.didi.map.sdk.assistant.business.scene;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.VoiceItem;
import com.didi.map.sdk.assistant.ui.VoiceViewPresenter;
import com.didi.map.sdk.assistant.ui.WakeScene;

public class WakeSceneDispatcher {

    private static final String logTag = "WakeSceneDispatcher";

    /**
     * Returns null for a null scene, for a null or empty page name, or for a scene that is neither
     * a route scene nor a destination scene. Route is tested first, so a scene that reports both
     * gets the route presenter. The returned presenter has no host until setSceneHost is called on
     * it.
     */
    public static com.didi.map.sdk.assistant.business.WakeScenePresenter dispatch(Context context, String pageName, WakeScene wakeScene, SceneParams sceneParams, VoiceViewPresenter voiceViewPresenter) {
        if (wakeScene == null) {
            com.didi.map.sdk.assistant.log.Logger.getInstance().log(logTag, "enter failed for wakeScene is null");
            return null;
        }
        if (TextUtils.isEmpty(pageName)) {
            com.didi.map.sdk.assistant.log.Logger.getInstance().log(logTag, "enter failed for pageName is null");
            return null;
        }
        if (wakeScene.isRouteScene()) {
            ChangeRouteScenePresenter changeRouteWakeScene = new ChangeRouteScenePresenter();
            changeRouteWakeScene.enterScene(context, pageName, wakeScene, sceneParams, voiceViewPresenter);
            return changeRouteWakeScene;
        } else if (wakeScene.isDestScene()) {
            ChangeDestWakeScene changeDestWakeScene = new ChangeDestWakeScene();
            changeDestWakeScene.enterScene(context, pageName, wakeScene, sceneParams, voiceViewPresenter);
            return changeDestWakeScene;
        }
        return null;
    }

    /**
     * Empty base type; only the VoiceSceneParams subtype carries data that a presenter reads.
     */
    public static class SceneParams {

    }

    public static class VoiceSceneParams extends SceneParams {

        public VoiceItem voiceItem;
    }
}
