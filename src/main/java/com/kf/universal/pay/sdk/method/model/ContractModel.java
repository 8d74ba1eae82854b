package com.kf.universal.pay.sdk.method.model;

/** An agreement: its name and page. */
public class ContractModel {
    public String name;
    public String url;
}
