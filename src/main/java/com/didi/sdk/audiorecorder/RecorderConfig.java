package com.didi.sdk.audiorecorder;

/** A recorder's settings for one business (handed to the recorder with its alias). */
public class RecorderConfig {
}
