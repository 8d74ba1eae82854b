package com.sdk.address.util;

/**
 * The address pages' remote switches that more than one page reads.
 */
public final class AddressConfig {

    private AddressConfig() {
    }

    /** The map entrance under a destination's search results: on unless the remote switch turns the recommendation key off. */
    public static boolean isDestinationEntranceEnabled() {
        return SwitchUtil.isOn(PageState.REC_SWITCH_KEY, true);
    }
}
