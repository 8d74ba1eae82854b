package com.didi.sdk.business.core.broadorder.filter.api;

/** A page that decides itself whether a broadcast order may show over it. */
public interface OrderFilterable {

    boolean shouldFilter();
}
