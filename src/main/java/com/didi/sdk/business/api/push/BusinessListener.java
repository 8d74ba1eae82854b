package com.didi.sdk.business.api.push;

/**
 * A business listener that the message service takes (addBusinessListener).
 */
public interface BusinessListener {
}
