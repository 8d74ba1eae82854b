package com.garmetro.finance.hebe;

import java.util.List;

/** One payment of the finance pages: who pays, for which order, how much (in cents) and why. */
public class HebePayParams {

    protected String userId;
    protected String orderId;
    protected String bizInfo;
    protected long actualAmount;
    protected String sourceScene;
    protected String channelId;
    protected String contractInfo;
    protected String utmSource;
    protected String utmMedium;
    protected String utmCampaign;
    protected String utmContent;

    public String getUserId() {
        return userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getBizInfo() {
        return bizInfo;
    }

    public long getActualAmount() {
        return actualAmount;
    }

    public String getSourceScene() {
        return sourceScene;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getContractInfo() {
        return contractInfo;
    }

    /** The business's texts for the identity page, read from the bizInfo JSON. */
    public static class BizInfo {
        public String sdkButtonTitle;
        public String sdkAgreementTitle;
        public List<Protocol> agreements;
    }

    public static class Protocol {
        public String name;
        public String url;
    }
}
