package com.kf.universal.pay.sdk.method.model;

import java.util.List;

/** A pay channel the bill offers. */
public class UniversalPayChannelResponse {
    public int channel_id;
    public String name;
    public String deduction;
    public int selected;
    public int canSelect;
    public int canCancel;
    public int level;
    public int needPasswd;
    public int needSign;
    public SignGuideModel signGuideModel;
    public String url;
    public String[] flags;
    public String icon;
    public String info;
    public long balance;
    public String marketing_text;
    public String extension;
    public String channel_number;
    public List<ContractModel> contracts;
    public String agreementTitle;
    public String realNameStatus;
    public int hidden;
    public ThirdSdkInfo third_sdk_info;

    public static class ThirdSdkInfo {
        public String merchantId;
        public String limitPay;
        public String saleScene;
        public String cashierAppId;
        public String orderId;
    }
}
