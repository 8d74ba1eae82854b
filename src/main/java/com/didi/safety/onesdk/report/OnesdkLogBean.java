/*
 * The collection kit's tracking record: the event and when the client sent it.
 */
package com.didi.safety.onesdk.report;

public class OnesdkLogBean {
    public String eventid;
    public long client_timestamp;
}
