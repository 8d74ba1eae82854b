package com.garmetro.finance.hebe;

/** Pay parameters of the ride pay channel, built by its pay method. */
public class HebePayKfParams extends HebePayParams {

    public static class Builder {
        private final HebePayKfParams params = new HebePayKfParams();

        public Builder(String userId, String orderId, String bizInfo, long actualAmount) {
            params.userId = userId;
            params.orderId = orderId;
            params.bizInfo = bizInfo;
            params.actualAmount = actualAmount;
        }

        public Builder setUtmSource(String utmSource) {
            params.utmSource = utmSource;
            params.sourceScene = utmSource;
            return this;
        }

        public Builder setUtmMedium(String utmMedium) {
            params.utmMedium = utmMedium;
            return this;
        }

        public Builder setUtmCampaign(String utmCampaign) {
            params.utmCampaign = utmCampaign;
            return this;
        }

        public Builder setUtmContent(String utmContent) {
            params.utmContent = utmContent;
            return this;
        }

        public Builder setChannelId(String channelId) {
            params.channelId = channelId;
            return this;
        }

        public Builder setContractInfo(String contractInfo) {
            params.contractInfo = contractInfo;
            return this;
        }

        public HebePayKfParams build() {
            return params;
        }
    }
}
