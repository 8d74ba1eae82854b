package com.didi.safety.onesdk.business.base;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * What a collection page is opened with: the card the guide answer gives it, the collection's
 * token, session, user, trace and business code, the order, the channel and scene it comes from,
 * the request and the page's place among the flow's pages.
 */
public class BaseParams {
    public GuideResponseResult.Card card;
    public String token;
    public String sessionId;
    public String userId;
    public String traceId;
    public int bizCode;
    public String orderId;
    public String channel;
    public String scene;
    public String requestId;
    public int pageIndex;
}
