/*
 * Presenter for the change-route scene. On entry it clears the view presenter's source and can
 * speak a prompt with the scene suffix appended. It then dismisses the host and plays an
 * activation sound, and when that sound finishes it tells the voice assistant manager the scene is
 * finished. A shared dismissed flag makes the host finish at most once, whether the prompt chain
 * or a voice item event triggers it. The base class quit flag stops the chain at each callback.
 */
package com.didi.map.sdk.assistant.business.scene;

import android.content.Context;

import com.didi.map.sdk.assistant.VoiceAssistantManager;
import com.didi.map.sdk.assistant.business.PlayCallback;
import com.didi.map.sdk.assistant.business.VoiceItem;
import com.didi.map.sdk.assistant.business.WakeScenePresenter;
import com.didi.map.sdk.assistant.log.Logger;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.tts.TtsPlayer;
import com.didi.map.sdk.assistant.ui.VoiceViewItem;
import com.didi.map.sdk.assistant.ui.VoiceViewPresenter;
import com.didi.map.sdk.assistant.ui.WakeScene;

public class ChangeRouteScenePresenter extends WakeScenePresenter {


    private static final String routeLogTag = "ChangeRouteScenePresenter";
    private boolean dismissed;

    @Override
    public void enterScene(final Context context, String pageName, WakeScene wakeScene, WakeSceneDispatcher.SceneParams sceneParams, final VoiceViewPresenter voiceViewPresenter) {
        super.enterScene(context, pageName, wakeScene, sceneParams, voiceViewPresenter);
        if (voiceViewPresenter != null) {
            voiceViewPresenter.setSource(null);
        }

        // Dismisses the scene host, then plays the activation sound unless the view was removed or the scene quit
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {
                boolean isRemoved = voiceViewPresenter != null && voiceViewPresenter.isRemoved();
                log("play enterScene vaTtsText onPlayComplete isRemoved=" + isRemoved + " quit=" + quit);
                dismissScene();
                if (isRemoved || quit) {
                    return;
                }
                VoiceItem voiceItem = new VoiceItem(0, "", "navi/voiceassist_activation.m4a", "");
                voiceItem.setInterruptible(true);
                TtsPlayer.getInstance().play(voiceItem, new PlayCallback() {
                    @Override
                    public void onPlayDone() {
                        if(quit){
                            log("play welcome done but return for isQuit");
                            return;
                        }
                        Logger.getInstance().log(routeLogTag, "playDone.playDone()");
                        if (context != null) {
                            VoiceAssistantManager.getInstance(context).onSceneFinished();
                        }
                    }
                });
            }
        };
        // Nothing plays or dismisses unless the params are VoiceSceneParams; other params or null
        // leave the scene open until a voice item event arrives.
        if (sceneParams instanceof WakeSceneDispatcher.VoiceSceneParams) {
            WakeSceneDispatcher.VoiceSceneParams voiceSceneParams = (WakeSceneDispatcher.VoiceSceneParams) sceneParams;
            if (voiceSceneParams.voiceItem != null) {
                // Appends the suffix to the caller's own VoiceItem, so reusing the same params
                // appends it a second time.
                voiceSceneParams.voiceItem.setText(voiceSceneParams.voiceItem.getText() + wakeScene.getSuffix());
                TtsPlayer.getInstance().play(voiceSceneParams.voiceItem, new PlayCallback() {
                            @Override
                            public void onPlayDone() {
                                runnable.run();
                            }
                        }
                );
            } else {
                // Runs synchronously here; if sceneHost has not been set yet, dismissScene does
                // nothing and the dismissed flag stays false.
                runnable.run();
            }
        }
    }

    @Override
    public void onActionResult(ActionResult actionResult) {

    }

    @Override
    protected void onVoiceItemEvent(VoiceViewItem item, int state) {
        dismissScene();
    }

    /**
     * The flag is set only when a host exists, so a call made before the host is set does not
     * block a later dismissal.
     */
    private void dismissScene() {
        if (sceneHost != null && !dismissed) {
            dismissed = true;
            sceneHost.finish();
        }
    }

    @Override
    public void quit() {
        super.quit();
    }
}
