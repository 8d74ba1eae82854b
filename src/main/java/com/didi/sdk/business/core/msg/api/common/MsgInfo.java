package com.didi.sdk.business.core.msg.api.common;

/**
 * What the message center holds, as MsgApi hands it out.
 */
public class MsgInfo {
}
