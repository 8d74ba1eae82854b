package com.didi.map.sdk.assistant.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice view's presenter as the wake scenes see it: it tells its listeners when a line of the view
 * starts, ends, fails or changes state, knows whether the view was removed, and where the view was
 * opened from.
 */
public class VoiceViewPresenter {

    /** Hears the lines of the voice view. */
    public interface UiListener {
        void onItemStart(VoiceViewItem item);

        void onItemEnd(VoiceViewItem item);

        void onItemFailed(VoiceViewItem item);

        void onVoiceItemEvent(VoiceViewItem item, int state);
    }

    private final List<UiListener> uiListeners = new ArrayList<>();
    private boolean removed;
    private String source;

    public void addUiListener(UiListener listener) {
        if (listener != null && !uiListeners.contains(listener)) {
            uiListeners.add(listener);
        }
    }

    public void removeUiListener(UiListener listener) {
        uiListeners.remove(listener);
    }

    public boolean isRemoved() {
        return removed;
    }

    protected void setRemoved(boolean removed) {
        this.removed = removed;
    }

    /** Where the view was opened from; null when it was not opened by a page's source. */
    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    protected void clearUiListeners() {
        uiListeners.clear();
    }

    protected void notifyItemStart(VoiceViewItem item) {
        for (UiListener listener : new ArrayList<>(uiListeners)) {
            listener.onItemStart(item);
        }
    }

    protected void notifyItemEnd(VoiceViewItem item) {
        for (UiListener listener : new ArrayList<>(uiListeners)) {
            listener.onItemEnd(item);
        }
    }

    protected void notifyItemFailed(VoiceViewItem item) {
        for (UiListener listener : new ArrayList<>(uiListeners)) {
            listener.onItemFailed(item);
        }
    }

    protected void notifyItemEvent(VoiceViewItem item, int state) {
        for (UiListener listener : new ArrayList<>(uiListeners)) {
            listener.onVoiceItemEvent(item, state);
        }
    }
}
