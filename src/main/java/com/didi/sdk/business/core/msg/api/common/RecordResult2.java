package com.didi.sdk.business.core.msg.api.common;

/**
 * The message center's record, as MsgApi hands it out.
 */
public class RecordResult2 {
}
