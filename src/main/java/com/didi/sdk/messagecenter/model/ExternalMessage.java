/*
 * The message center kit: a message from an outside push channel (its body is
 * the channel's text, JSON of the payload type T), and the handler that receives them.
 */
package com.didi.sdk.messagecenter.model;

import com.didi.sdk.messagecenter.util.MessageLogger;

import java.io.Serializable;

public class ExternalMessage<T extends Serializable> extends PushMessage {

    public String body;
    public T msg;

    /** Receives the outside channels' messages on the thread of the given Android handler. */
    public static class Handler {
        private final android.os.Handler poster;

        public Handler(android.os.Handler poster) {
            this.poster = poster;
        }

        /** A pass-through message arrived; by default it is only logged. */
        public void onPassThroughMessageArrive(ExternalMessage<?> message) {
            MessageLogger.log("pass-through message: " + message.body);
        }

        /** The user opened a notification of this channel. */
        public void onMessageClick(ExternalMessage<?> message) {
        }

        public final void deliver(final ExternalMessage<?> message, final boolean clicked) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (clicked) {
                        onMessageClick(message);
                    } else {
                        onPassThroughMessageArrive(message);
                    }
                }
            };
            if (poster == null) {
                task.run();
            } else {
                poster.post(task);
            }
        }
    }
}
