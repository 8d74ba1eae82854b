package com.fennevex.pay.pay;

import java.io.Serializable;

/** Where a payment came from, added to the pay kit's web pages. */
public class FinPayUtmInfo implements Serializable {
    private final String utmSource;
    private final String utmMedium;
    private final String utmCampaign;
    private final String channelId;

    public FinPayUtmInfo(String utmSource, String utmMedium, String utmCampaign, String channelId) {
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.channelId = channelId;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getChannelId() {
        return channelId;
    }
}
