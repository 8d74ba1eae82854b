package com.didi.safety.onesdk.business.detect;

/**
 * Clears a detect page's tips, as a page is handed one.
 */
public interface TipClearer {
}
