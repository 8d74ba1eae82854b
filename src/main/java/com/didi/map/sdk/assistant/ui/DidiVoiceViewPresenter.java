package com.didi.map.sdk.assistant.ui;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.net.action.ActionResult;

/**
 * The presenter of a page's voice view: it keeps what the view shows (the driver's words, the default
 * prompt, the tips, the volume and the listening state), the last answer of the server and whether
 * the view was dismissed or removed, and shows it on the view attached to it (a new view, after a
 * turn of the screen, shows the same).
 */
public class DidiVoiceViewPresenter extends VoiceViewPresenter {
    /** The view listens. */
    public static final int STATE_LISTENING = 1;

    private final WakeScene wakeScene;
    private DidiVoiceView view;
    private String text;
    private String defaultText;
    private String tips;
    private String intent;
    private float volume;
    private int viewState;
    private boolean dismissed;
    private boolean trafficReporting;
    private ActionResult actionResult;

    public DidiVoiceViewPresenter() {
        this(null);
    }

    /** A presenter for a view opened for a wake scene (null for a plain wake-up). */
    public DidiVoiceViewPresenter(WakeScene wakeScene) {
        this.wakeScene = wakeScene;
    }

    /** Shows this presenter's state on the view; called by the view when it is given this presenter. */
    void attachView(DidiVoiceView view) {
        this.view = view;
        render();
    }

    public DidiVoiceView getView() {
        return view;
    }

    public WakeScene getWakeScene() {
        return wakeScene;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        render();
    }

    public void readyToListening() {
        viewState = STATE_LISTENING;
        dismissed = false;
        render();
        notifyItemStart(new VoiceViewItem(VoiceViewItem.TYPE_ASSISTANT, shownText()));
    }

    public void updateVolume(float volume) {
        this.volume = volume;
        if (view != null) {
            view.showVolume(volume);
        }
    }

    /** What the driver says, as it is recognised. */
    public void setText(String text) {
        this.text = text;
        render();
    }

    public void setViewText(String text) {
        setText(text);
    }

    public String getText() {
        return text;
    }

    public void setViewState(int state) {
        viewState = state;
        render();
        notifyItemEvent(new VoiceViewItem(VoiceViewItem.TYPE_USER, text), state);
    }

    public int getViewState() {
        return viewState;
    }

    /** The server's intent for what was said; a traffic report intent marks the view as reporting traffic until it exits. */
    public void showIntent(String intent) {
        this.intent = intent;
        trafficReporting = intent != null && intent.startsWith("traffic_report") && !"traffic_report_exit".equals(intent);
        notifyItemEvent(new VoiceViewItem(VoiceViewItem.TYPE_ASSISTANT, intent), viewState);
    }

    public String getIntent() {
        return intent;
    }

    public boolean isTrafficReporting() {
        return trafficReporting;
    }

    public void setTips(String tips) {
        this.tips = tips;
        render();
    }

    /** Tips of the dialogue going on; isUserAsr when they are the driver's recognised words. */
    public void updateTips(String content, boolean isUserAsr) {
        if (isUserAsr) {
            setText(content);
        } else {
            setTips(content);
        }
    }

    /** Shows the tips, or the default prompt when there are none. */
    public void showTips() {
        if (view != null) {
            view.showTips(TextUtils.isEmpty(tips) ? defaultText : tips);
        }
    }

    public String getTips() {
        return tips;
    }

    public void setActionResult(ActionResult actionResult) {
        this.actionResult = actionResult;
    }

    public ActionResult getActionResult() {
        return actionResult;
    }

    /** Hides the view for a reason (the assistant closed it, a scene quit); it can show again on the next listen. */
    public void hideVoiceView(int reason) {
        dismissed = true;
        render();
        notifyItemEnd(new VoiceViewItem(VoiceViewItem.TYPE_ASSISTANT, shownText()));
    }

    public boolean isDismissed() {
        return dismissed;
    }

    /** Removes the view for good. */
    public void removeVoiceView(int state) {
        if (isRemoved()) {
            return;
        }
        dismissed = true;
        setRemoved(true);
        render();
        notifyItemEnd(new VoiceViewItem(VoiceViewItem.TYPE_ASSISTANT, shownText()));
    }

    public boolean isVoiceViewShowing() {
        return view != null && !dismissed && !isRemoved();
    }

    /** Removes the view and lets go of it and of the listeners. */
    public void release() {
        removeVoiceView(0);
        clearUiListeners();
        view = null;
    }

    private String shownText() {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }

    private void render() {
        if (view == null) {
            return;
        }
        view.setShown(!dismissed && !isRemoved());
        view.showText(shownText());
        view.showTips(tips);
        view.showVolume(volume);
        view.showListening(viewState == STATE_LISTENING);
    }
}
