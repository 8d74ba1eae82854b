/*
 * The message center kit: the base of every
 * message that the center hands to its subscribers.
 */
package com.didi.sdk.messagecenter.model;

import java.io.Serializable;

public abstract class PushMessage implements Serializable {
}
