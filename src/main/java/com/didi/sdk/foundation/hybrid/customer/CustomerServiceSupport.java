package com.didi.sdk.foundation.hybrid.customer;

/** A page's customer-service entry; a container without one answers null. */
public interface CustomerServiceSupport {
}
