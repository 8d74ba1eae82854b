/*
 * The message center kit: the way a registered message kind is read.
 */
package com.didi.sdk.messagecenter.transform;

public interface PushParser {
}
