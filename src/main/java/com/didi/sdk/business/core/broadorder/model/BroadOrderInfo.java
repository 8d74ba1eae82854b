package com.didi.sdk.business.core.broadorder.model;

/**
 * The broad order holder as the broad-order service hands it out ({@code getOrderDetail()}): the
 * service implementation's {@code OrderHolder}, the core manager's {@code BroadOrderHolder}, both
 * pending with the rest of part orders, are to be it. No file in the build calls a member of it yet.
 */
public interface BroadOrderInfo {
}
