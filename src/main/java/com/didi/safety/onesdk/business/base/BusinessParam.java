package com.didi.safety.onesdk.business.base;

/** What a flow's detect page is opened with: the page parameters of its card and session. */
public class BusinessParam extends BaseParams {
}
