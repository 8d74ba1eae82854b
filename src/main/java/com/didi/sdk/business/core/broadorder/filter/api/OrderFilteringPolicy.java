package com.didi.sdk.business.core.broadorder.filter.api;

/** What a page marked with an order filter does with a broadcast order: DISCARD shows none on it. */
public enum OrderFilteringPolicy {
    DISCARD
}
