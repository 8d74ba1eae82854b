package com.didi.map.sdk.assistant;

/** What the host's requests to the assistant server are made under: product, access key and requester kind. */
public class RequestConfig {
    public String productid;
    public String accKey;
    public String requesterType;
}
