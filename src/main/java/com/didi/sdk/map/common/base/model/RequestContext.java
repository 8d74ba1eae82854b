package com.didi.sdk.map.common.base.model;

/** What a page keeps on the destination store about the request it runs; the store holds it for the page. */
public class RequestContext {
}
