package com.didi.sdk.business.core.home.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The carpool (SFC) part of the home data: the agreement a driver signs before carpooling. */
public class SFCInfo implements Serializable {

    @SerializedName("sign_agreement_info")
    public SignAgreementInfo signAgreementInfo;

    /** Set while carpool is unavailable to the driver: why. */
    @SerializedName("detail")
    public Detail detail;

    public static class Detail implements Serializable {
        @SerializedName("message")
        public String message;
    }

    /** What the unsigned page shows and what the signing sends. */
    public static class SignAgreementInfo implements Serializable {
        @SerializedName("agreement")
        public Agreement agreement;
        @SerializedName("url")
        public String url;
        @SerializedName("sign_id")
        public String signId;
        @SerializedName("sign_tip")
        public String signTip;
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("protocol_text")
        public String protocolText;
        @SerializedName("button_text")
        public String buttonText;
    }

    public static class Agreement implements Serializable {
        @SerializedName("agreement_id")
        public String agreementId;
        @SerializedName("title")
        public String title;
        @SerializedName("subtitle")
        public String subtitle;
        @SerializedName("check_tip")
        public String checkTip;
        @SerializedName("content")
        public String content;
    }
}
