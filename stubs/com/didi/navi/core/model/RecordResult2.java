package com.didi.navi.core.model;

/** Stand-in for the navigation engine's dead-reckoning notice (a native engine, not rebuilt): whether it is on and its text. */
public class RecordResult2 {
    public boolean active;
    public String text;
}
