/*
 * Chainable builder that ORs int flags into one OrderType, which starts with its default bit
 * already set.
 */
package com.didichuxing.map.maprouter.sdk.base.order;

public class FlagBuilder {
    private OrderType flags;

    public FlagBuilder() {
        this.flags = new OrderType();
    }

    public OrderType getFlags() {
        return flags;
    }

    public FlagBuilder addFlag(int flag) {
        flags.addFlag(flag);
        return this;
    }
}
