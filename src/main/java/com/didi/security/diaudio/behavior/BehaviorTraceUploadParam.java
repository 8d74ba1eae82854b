package com.didi.security.diaudio.behavior;

/** The face behaviour upload's body: the session, business code, token and the data (JSON text). */
public class BehaviorTraceUploadParam {
    public String oneId;
    public String bizCode;
    public String token;
    public String dataJson;
}
