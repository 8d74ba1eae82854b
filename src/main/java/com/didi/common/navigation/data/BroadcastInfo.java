package com.didi.common.navigation.data;

/** A broadcast handed to the host to speak: its text. */
public class BroadcastInfo {
    public String text;
}
