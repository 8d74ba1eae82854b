package com.didi.sdk.business.api.push;

/**
 * A listener of one kind of message, T its data, that the message service takes (addListener).
 */
public interface MessageListener<T> {
}
