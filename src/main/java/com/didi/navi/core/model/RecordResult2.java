package com.didi.navi.core.model;

/** The navigation kit's dead-reckoning notice: whether it is on and its text. */
public class RecordResult2 {
    public boolean active;
    public String text;
}
