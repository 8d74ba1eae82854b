/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

/** The parameters of a toggle, under the name that some callers import. */
public interface hundredthirtysixdospqim {
    /** The parameter, or the default when it is missing or of another type. */
    <T> T getParam(String key, T defaultValue);

    /** The toggle's config as JSON, its parameters under "params". */
    JSONObject hundredthirtysixsocvf();
}
