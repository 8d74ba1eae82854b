package com.didi.map.sdk.assistant;

/** What the host's requests to the assistant server are made under: product, access key and requester kind. */
public class RequestConfig {
    public String productid;
    public String accKey;
    public String requesterType;

    /** The settings of a page's requests for a business: its id and access key, as an app's page (requester kind "2"). */
    public static RequestConfig forBusiness(String businessId, String accessKey) {
        RequestConfig config = new RequestConfig();
        config.productid = businessId;
        config.accKey = accessKey;
        config.requesterType = "2";
        return config;
    }
}
