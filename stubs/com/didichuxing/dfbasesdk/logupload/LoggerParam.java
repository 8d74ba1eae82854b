/*
 * Base kit of the verification SDKs: one tracked event as its log uploader takes it.
 */
package com.didichuxing.dfbasesdk.logupload;

public class LoggerParam {
    public String token;
    public String bizCode;
    public String seqId;
    public String channel;
    public String eventId;
    public String sessionId;
    public String eventDetail;
    public String extra;
}
