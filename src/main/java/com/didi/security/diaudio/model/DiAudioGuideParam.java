package com.didi.security.diaudio.model;

import java.io.Serializable;

/** The audio check's guide request: the session, the kit's version and the device JSON. */
public class DiAudioGuideParam implements Serializable {
    public int bizCode;
    public String oneId;
    public String token;
    public String sdkVersion;
    public String dataJson;
}
