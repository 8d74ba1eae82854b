package com.didi.map.sdk.assistant.action.bean;

/** The round of the dialogue the server is in. */
public class SessionRound {
    public int sessionRound;
}
