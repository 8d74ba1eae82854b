package com.didi.sdk.dpush;

/**
 * A listener of the long link's pushes that the message service takes (addDpushListener).
 */
public interface DPushListener {
}
