/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

import java.util.Map;

/** The parameters of a toggle, under the name that the fused-location kit reads them. */
public class ToggleParams extends ApolloParam {
    public ToggleParams(String name, Map<String, Object> values) {
        super(name, values);
    }
}
