package com.kf.universal.pay.sdk.method.model;

/** A fee row: its name, its value, and its tip. */
public class FeeItemInfo {
    public String name;
    public String value;
    public String tip;
}
