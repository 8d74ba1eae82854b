package com.didi.sdk.business.core.orderselector.constants

/** The tabs that the order selector can offer. */
enum class OrderTabType {
    HH_SELECTOR
}
