package com.didi.sdk.business.core.broadorder.filter.api;

/** Marks a page that hears of the broadcast orders filtered while it is in front; it adds no calls of its own. */
public interface OrderFilterListener {
}
