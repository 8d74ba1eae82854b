/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

import java.util.Map;

/** A toggle and its parameters; see ApolloToggle. */
public class ApolloToggle2 extends ApolloToggle {
    public ApolloToggle2(String name, boolean allow, Map<String, Object> params) {
        super(name, allow, params);
    }

    public boolean isOpen() {
        return allow();
    }

    public ApolloParams getConfig() {
        return getParams();
    }
}
