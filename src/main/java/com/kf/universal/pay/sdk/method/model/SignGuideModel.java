package com.kf.universal.pay.sdk.method.model;

/** A channel's guide to sign for password-free payment. */
public class SignGuideModel {
    public String title;
    public String content;
}
