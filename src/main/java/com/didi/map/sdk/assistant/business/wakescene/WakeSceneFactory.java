package com.didi.map.sdk.assistant.business.wakescene;

import android.content.Context;

import com.didi.map.sdk.assistant.business.VoicePrompt;
import com.didi.map.sdk.assistant.business.WakeScenePresenter;
import com.didi.map.sdk.assistant.business.WakeSceneSession;
import com.didi.map.sdk.assistant.business.scene.WakeSceneDispatcher;
import com.didi.map.sdk.assistant.ui.DidiVoiceViewPresenter;
import com.didi.map.sdk.assistant.ui.WakeScene;

/**
 * Makes the session of a wake scene: the dispatcher picks and enters the scene's presenter, with the
 * prompt to play first for a multi-turn scene.
 */
public final class WakeSceneFactory {
    private WakeSceneFactory() {
    }

    /** How a scene is entered. */
    public static class Params {
    }

    /** A scene entered with a prompt to play first. */
    public static class PromptParams extends Params {
        public VoicePrompt prompt;
    }

    public static WakeSceneSession create(Context context, String pageName, WakeScene wakeScene, Params params,
            DidiVoiceViewPresenter presenter) {
        WakeSceneDispatcher.SceneParams sceneParams;
        if (params instanceof PromptParams) {
            WakeSceneDispatcher.VoiceSceneParams voiceParams = new WakeSceneDispatcher.VoiceSceneParams();
            voiceParams.voiceItem = ((PromptParams) params).prompt;
            sceneParams = voiceParams;
        } else {
            sceneParams = new WakeSceneDispatcher.SceneParams();
        }
        WakeScenePresenter scenePresenter = WakeSceneDispatcher.dispatch(context, pageName, wakeScene, sceneParams, presenter);
        return new WakeSceneSession(pageName, wakeScene, scenePresenter);
    }
}
