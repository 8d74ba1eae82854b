package com.didi.map.sdk.assistant;

/** How a page starts the assistant: the requester kind, and the page with its id. */
public class VoiceRequest {
    public String type;
    public String page;
    public String id;

    /** The request settings the assistant's server calls carry: the requester kind. */
    public RequestConfig toRequestConfig() {
        RequestConfig config = new RequestConfig();
        config.requesterType = type;
        return config;
    }
}
