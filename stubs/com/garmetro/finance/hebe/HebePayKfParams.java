/*
 * Stand-in for the monthly-pay kit's payment parameters (a billing service: not rebuilt): what the
 * cashier hands over for one payment.
 */
package com.garmetro.finance.hebe;

public class HebePayKfParams {

    private final String userId;
    private final String orderId;
    private final String bizInfo;
    private final long actualAmount;
    private String utmSource;
    private String utmMedium;
    private String utmCampaign;
    private String utmContent;
    private String channelId;
    private String contractInfo;

    private HebePayKfParams(Builder builder) {
        userId = builder.userId;
        orderId = builder.orderId;
        bizInfo = builder.bizInfo;
        actualAmount = builder.actualAmount;
        utmSource = builder.utmSource;
        utmMedium = builder.utmMedium;
        utmCampaign = builder.utmCampaign;
        utmContent = builder.utmContent;
        channelId = builder.channelId;
        contractInfo = builder.contractInfo;
    }

    public long getActualAmount() {
        return actualAmount;
    }

    public static class Builder {
        private final String userId;
        private final String orderId;
        private final String bizInfo;
        private final long actualAmount;
        private String utmSource;
        private String utmMedium;
        private String utmCampaign;
        private String utmContent;
        private String channelId;
        private String contractInfo;

        public Builder(String userId, String orderId, String bizInfo, long actualAmount) {
            this.userId = userId;
            this.orderId = orderId;
            this.bizInfo = bizInfo;
            this.actualAmount = actualAmount;
        }

        public Builder setUtmSource(String utmSource) {
            this.utmSource = utmSource;
            return this;
        }

        public Builder setUtmMedium(String utmMedium) {
            this.utmMedium = utmMedium;
            return this;
        }

        public Builder setUtmCampaign(String utmCampaign) {
            this.utmCampaign = utmCampaign;
            return this;
        }

        public Builder setUtmContent(String utmContent) {
            this.utmContent = utmContent;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setContractInfo(String contractInfo) {
            this.contractInfo = contractInfo;
            return this;
        }

        public HebePayKfParams build() {
            return new HebePayKfParams(this);
        }
    }
}
