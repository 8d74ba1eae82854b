package com.kf.universal.pay.sdk.method.model;

/** A link the bill offers (fee rules, complaint ...). */
public class ActionType {
    public String name;
    public String url;
    public int type;
}
