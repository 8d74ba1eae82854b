// The business kit's received message: the message's parsed data as a receiver gets it.
package com.didi.sdk.business.api.msg.model;

public class ReceivedMsg<T> {
    public T data;
}
