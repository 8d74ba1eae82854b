package com.didi.sdk.tpush;

/**
 * A listener of the outside push channels' messages that the message service takes (addTpushListener).
 */
public interface TPushListener {
}
