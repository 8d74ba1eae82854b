package com.didi.sdk.business.core.msg.api.common;

/**
 * The message center's settings, as MsgApi hands them out.
 */
public class MsgConfig {
}
