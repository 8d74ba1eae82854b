package com.didi.nav.sdk.driver.utils;

import com.didi.map.sug.utils.SugConfig;

/**
 * The driver app's search suggestion settings, listed under SugConfig by the service registry.
 */
public class SugConfigImpl implements SugConfig {
}
