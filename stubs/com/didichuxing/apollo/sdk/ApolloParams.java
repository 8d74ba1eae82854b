/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

import java.util.Map;

/** The parameters of a toggle. */
public class ApolloParams extends ToggleParams {
    public ApolloParams(String name, Map<String, Object> values) {
        super(name, values);
    }
}
