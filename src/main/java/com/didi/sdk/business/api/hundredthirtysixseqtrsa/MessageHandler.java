package com.didi.sdk.business.api.hundredthirtysixseqtrsa;

/**
 * A handler of messages that the message service takes (addHandler).
 */
public interface MessageHandler {
}
