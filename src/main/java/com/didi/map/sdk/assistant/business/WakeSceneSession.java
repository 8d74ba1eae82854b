package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.ui.DidiVoiceViewPresenter;
import com.didi.map.sdk.assistant.ui.WakeScene;
import com.didi.map.sdk.assistant.ui.WakeSceneHost;

/**
 * One wake scene the assistant is in on a page: the scene's presenter (route or destination) with the
 * voice view it shows in, the window that offered it, and the server's answers during it.
 */
public class WakeSceneSession {
    private final String pageName;
    private final WakeScene wakeScene;
    private final WakeScenePresenter presenter;

    public WakeSceneSession(String pageName, WakeScene wakeScene, WakeScenePresenter presenter) {
        this.pageName = pageName;
        this.wakeScene = wakeScene;
        this.presenter = presenter;
    }

    public String getPageName() {
        return pageName;
    }

    /** The scene the session was made for (also after it quit). */
    public WakeScene getWakeScene() {
        return wakeScene;
    }

    /** The scene while it goes on; null once it quit. */
    public WakeScene getActiveWakeScene() {
        return presenter == null ? null : presenter.getActiveWakeScene();
    }

    /** The voice view the scene shows in, once the page has one. */
    public void setPresenter(DidiVoiceViewPresenter viewPresenter) {
        if (presenter != null) {
            presenter.bindViewPresenter(viewPresenter);
        }
    }

    /** The window that offered the scene. */
    public void registerHost(WakeSceneHost host) {
        if (presenter != null) {
            presenter.setSceneHost(host);
        }
    }

    public void setActionResult(ActionResult actionResult) {
        if (presenter != null) {
            presenter.onActionResult(actionResult);
        }
    }

    /**
     * The scene's id as the listening timer reads it: the time its window still shows, in ms (so
     * listening in the scene ends with the window); -1 without a window.
     */
    public long getSessionId() {
        return presenter == null ? -1 : presenter.getWakeSceneRetainTime();
    }

    public int getRetryCount() {
        return presenter == null ? 0 : presenter.getRetryCount();
    }

    /** The scene's members of the request text (for example the destination's candidates), or null. */
    public String getSceneText() {
        return presenter == null ? null : presenter.getExtraJson();
    }

    public void exit() {
        if (presenter != null) {
            presenter.quit();
        }
    }
}
