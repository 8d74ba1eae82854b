// The business kit's message handler contract: a handler of one server message type, handed the
// message's body.
package com.didi.sdk.business.api.message;

public interface MessageHandler {
    void handleMessage(String body) throws Exception;

    int getMessageType();
}
