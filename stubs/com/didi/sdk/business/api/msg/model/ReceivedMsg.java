// Stand-in for the business kit's received message (outside kit, not served): the message's
// parsed data as a receiver gets it.
package com.didi.sdk.business.api.msg.model;

public class ReceivedMsg<T> {
    public T data;
}
