package com.didi.sdk.business.core.msg.api.common;

/**
 * A change to the message center, as MsgApi takes it.
 */
public class MsgUpdate {
}
