// The business kit's message bus contract: the subscriber type that the message center's MsgApi
// takes.
package com.didi.sdk.business.api;

public final class MessageBus {

    private MessageBus() {
    }

    /** Hears the messages of type T that it subscribed to. */
    public interface Subscriber<T> {
    }
}
