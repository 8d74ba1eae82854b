/*
 * Base for presenters that run one wake scene. enterScene records the scene and page name and
 * binds a view presenter, whose voice item events are forwarded to the subclass hook
 * onVoiceItemEvent; the host is supplied separately through setSceneHost. quit sets a flag and
 * drops the scene, after which getActiveWakeScene and getWakeSceneRetainTime stop reporting it.
 * Subclasses supply action result handling and may override the extra JSON and retry count, which
 * default to null and 0.
 */
package com.didi.map.sdk.assistant.business;

import android.content.Context;

import com.didi.map.sdk.assistant.business.scene.WakeSceneDispatcher;
import com.didi.map.sdk.assistant.log.Logger;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.SceneHost;
import com.didi.map.sdk.assistant.ui.VoiceViewItem;
import com.didi.map.sdk.assistant.ui.VoiceViewPresenter;
import com.didi.map.sdk.assistant.ui.WakeScene;

import java.lang.ref.WeakReference;

public abstract class WakeScenePresenter {

    private static final String logTag = "WakeScenePresenter";
    protected SceneHost sceneHost;
    protected WakeScene wakeScene;
    protected boolean quit;
    /**
     * Held weakly so that this presenter does not by itself keep the view presenter reachable.
     */
    private WeakReference<VoiceViewPresenter> viewPresenterRef;
    private String pageName;

    public
    WakeScenePresenter() {

    }


    public void enterScene(Context context, String pageName, WakeScene wakeScene, WakeSceneDispatcher.SceneParams sceneParams, VoiceViewPresenter voiceViewPresenter) {
        log("enterScene " + wakeScene);
        this.wakeScene = wakeScene;
        this.pageName = pageName;

        bindViewPresenter(voiceViewPresenter);
    }

    /**
     * Returns null when nothing was bound, when the referent has been collected, or when the view
     * presenter reports itself removed.
     */
    protected VoiceViewPresenter getViewPresenter() {
        if (viewPresenterRef != null) {
            VoiceViewPresenter voiceViewPresenter = viewPresenterRef.get();
            if (voiceViewPresenter != null && voiceViewPresenter.isRemoved()) {
                return null;
            } else {
                return voiceViewPresenter;
            }
        }
        return null;
    }

    void setSceneHost(SceneHost host) {
        this.sceneHost = host;
    }


    /**
     * Needs both a scene and a host; after quit the scene is null, so this returns -1 even while
     * the host is still set.
     */
    protected long getWakeSceneRetainTime() {
        if (wakeScene != null && sceneHost != null) {
            long hostRemainTime = sceneHost.getRemainTime();
            log("getWakeSceneRetainTime hostRemainTime=" + hostRemainTime);
            return hostRemainTime;
        }
        return (-1);
    }

    protected WakeScene getWakeScene() {
        return wakeScene;
    }

    protected String getPageName() {
        return pageName;
    }


    /**
     * A null argument leaves any earlier reference in place. Of the four listener callbacks, only
     * onVoiceItemEvent is forwarded, and start, end and failure are ignored.
     */
    void bindViewPresenter(VoiceViewPresenter voiceViewPresenter) {
        if (voiceViewPresenter == null) {
            log("bindDidiVoiceViewPresenter failed for presenter is null");
            return;
        }
        this.viewPresenterRef = new WeakReference<>(voiceViewPresenter);
        voiceViewPresenter.addUiListener(new VoiceViewPresenter.UiListener() {

            @Override
            public void onItemStart(VoiceViewItem item) {

            }

            @Override
            public void onItemEnd(VoiceViewItem item) {

            }

            @Override
            public void onItemFailed(VoiceViewItem item) {

            }

            @Override
            public void onVoiceItemEvent(VoiceViewItem item, int state) {
                WakeScenePresenter.this.onVoiceItemEvent(item, state);
            }
        });
    }

    protected abstract void onVoiceItemEvent(VoiceViewItem item, int state);

    protected void log(String log) {
        Logger.getInstance().log(logTag, log);
    }

    /**
     * 返回有效的WakeScene, 已经quit的WakeScene则返回null
     */
    public WakeScene getActiveWakeScene() {
        return quit ? null : wakeScene;
    }

    public abstract void onActionResult(ActionResult actionResult);

    public void quit() {
        quit = true;
        wakeScene = null;
    }

    public String getExtraJson() {
        return null;
    }

    public int getRetryCount() {
        return 0;
    }
}
