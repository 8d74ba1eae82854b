/*
 * The message center kit: a message whose payload is a Wire message, kept
 * with the raw bytes it was read from.
 */
package com.didi.sdk.messagecenter.model;

import com.squareup.wire.Message;

public abstract class BaseMessage<T extends Message> extends PushMessage {

    public T msg;

    public byte[] raw;
}
