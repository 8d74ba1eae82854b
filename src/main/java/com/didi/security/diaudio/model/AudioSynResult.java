package com.didi.security.diaudio.model;

import com.didichuxing.diface.utils.http.BaseResult;

/**
 * The server's answer to a voice agreement signing: its code, and the signing's own code and
 * message.
 */
public class AudioSynResult extends BaseResult {
    public Data data;

    public static class Data {
        public int code;
        public String message;
    }
}
