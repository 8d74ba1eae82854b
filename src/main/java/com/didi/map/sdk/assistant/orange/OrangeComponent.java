package com.didi.map.sdk.assistant.orange;

/** A page's assistant piece that the page binds to its own callback and view. */
public interface OrangeComponent {

    /** What the page hears from its assistant piece. */
    interface Callback {
        /** The assistant is set up for the page. */
        void onInitialized();

        /** The assistant's floating view shows or hides. */
        void onStatusChanged(boolean visible);

        /** The assistant woke up on the page. */
        void onWakeup();
    }

    void onComponentBound(Callback callback);

    void onViewAttached();

    void onViewDetached();
}
