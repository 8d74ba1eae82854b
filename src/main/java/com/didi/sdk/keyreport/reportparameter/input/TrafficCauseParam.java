package com.didi.sdk.keyreport.reportparameter.input;

/** The navigation's cause of a traffic hold-up that a traffic report is about. */
public class TrafficCauseParam {
    public String jsonStr;
    public String messageId;
    public String remark;
}
