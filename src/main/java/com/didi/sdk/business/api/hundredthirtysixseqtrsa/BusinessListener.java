package com.didi.sdk.business.api.hundredthirtysixseqtrsa;

/**
 * A business listener that the message service takes (addBusinessListener).
 */
public interface BusinessListener {
}
