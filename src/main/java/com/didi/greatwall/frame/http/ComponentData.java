/*
 * The verification-flow kit's server answers: one
 * component of a scene, with how its result is reported (reportType) and synced (mode).
 */
package com.didi.greatwall.frame.http;

public class ComponentData {

    private String id;

    private int reportType;

    private int mode;

    public String getId() {
        return id;
    }

    public int getReportType() {
        return reportType;
    }

    public int getMode() {
        return mode;
    }
}
