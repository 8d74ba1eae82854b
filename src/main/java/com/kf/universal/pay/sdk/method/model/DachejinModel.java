package com.kf.universal.pay.sdk.method.model;

/** The taxi fund chosen on its page, sent back as JSON. */
public class DachejinModel {
    public String id;
    public long amount;
}
