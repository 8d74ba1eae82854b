package com.didi.map.sdk.assistant.orange;

import com.didi.map.sdk.assistant.AssistantOptions;

/**
 * A page's voice assistant piece, made by the plug-in's component factory: it follows its page's
 * life and tells the page's callback about wake-ups and the assistant closing.
 */
public interface Component {

    /** What the page hears from its assistant piece. */
    interface Callback {
        void onWakeUpStateChanged(boolean wakeUpSucc);

        void onAssistantClose();

        void onUserInteraction(boolean userInteraction);

        boolean onWakeUp(boolean isFirstWakeUp, AssistantOptions options);

        String getSessionId();
    }

    void setCallback(Callback callback);

    void onResume();

    void onShow();

    void onPause();

    void onHide();

    void onDestroy();
}
