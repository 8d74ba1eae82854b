/*
 * Reads remote toggles and their parameters, querying the toggle again on every call instead of
 * caching the result. isDistractionExempt depends only on whether its own toggle is allowed. The
 * log flag, the network-cache flag and the two limits all read parameters of the shared
 * tracks_config_limit_map toggle. Each method falls back to its default (false, 0.001 or 0.05)
 * when the toggle is missing, not allowed, or has no parameters.
 */
package com.didichuxing.tracklib.util;

import com.didichuxing.apollo.sdk.hundredthirtysixdospqim;
import com.didichuxing.apollo.sdk.hundredthirtysixtndcvtdbo;

public class ToggleConfig {

    private ToggleConfig() {
    }

    public static boolean isDistractionExempt() {
        boolean ret = false;
        hundredthirtysixtndcvtdbo toggle = com.didichuxing.apollo.sdk.Apollo.getToggle("tracks_open_exempt_distraction");
        if (toggle != null && toggle.allow()) {
            ret = true;
        }
        return ret;
    }

    public static boolean isNetworkCacheEnabled() {
        boolean ret = false;
        hundredthirtysixtndcvtdbo toggle = com.didichuxing.apollo.sdk.Apollo.getToggle("tracks_config_limit_map");
        if (toggle != null && toggle.allow()) {
            hundredthirtysixdospqim params = toggle.hundredthirtysixseqtrsa();
            if (params != null) {
                // The parameter defaults to 0, and only an exact value of 1 turns the network
                // cache on.
                ret = params.getParam("enable_network_cache", 0) == 1;
            }
        }
        return ret;
    }

    public static boolean isLogEnabled() {
        boolean ret = false;
        hundredthirtysixtndcvtdbo toggle = com.didichuxing.apollo.sdk.Apollo.getToggle("tracks_config_limit_map");
        if (toggle != null && toggle.allow()) {
            hundredthirtysixdospqim params = toggle.hundredthirtysixseqtrsa();
            if (params != null) {
                // Same rule as the network-cache flag: enable_log must equal 1.
                ret = params.getParam("enable_log", 0) == 1;
            }
        }
        return ret;
    }

    public static float getHeartBeatLimit() {
        hundredthirtysixtndcvtdbo toggle = com.didichuxing.apollo.sdk.Apollo.getToggle("tracks_config_limit_map");
        if (toggle != null && toggle.allow()) {
            hundredthirtysixdospqim params = toggle.hundredthirtysixseqtrsa();
            if (params != null) {
                // The 0.001 default is used both when the parameter is absent and when there are
                // no parameters at all, so callers cannot tell these cases apart.
                return params.getParam("omega_limit_heart_beat", 0.001f);
            }
        }
        return 0.001f;
    }

    public static float getCommonLimit() {
        hundredthirtysixtndcvtdbo toggle = com.didichuxing.apollo.sdk.Apollo.getToggle("tracks_config_limit_map");
        if (toggle != null && toggle.allow()) {
            hundredthirtysixdospqim params = toggle.hundredthirtysixseqtrsa();
            if (params != null) {
                // 0.05 is returned both for a missing parameter and for a missing or disallowed
                // toggle.
                return params.getParam("omega_limit_common", 0.05f);
            }
        }
        return 0.05f;
    }

}
