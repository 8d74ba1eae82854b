package com.didi.safety.onesdk.model;

/** A detection model a process runs, by the name the detection options carry. */
public class DetectModel {
    public final String name;

    public DetectModel(String name) {
        this.name = name;
    }
}
