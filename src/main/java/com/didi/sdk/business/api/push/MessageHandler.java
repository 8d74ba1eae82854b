package com.didi.sdk.business.api.push;

/**
 * A handler of messages that the message service takes (addHandler).
 */
public interface MessageHandler {
}
