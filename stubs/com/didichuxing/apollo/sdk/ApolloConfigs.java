/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

/** Reads a toggle by its name; hands on to Apollo. */
public final class ApolloConfigs {
    private ApolloConfigs() {
    }

    public static ApolloToggle parse(String name) {
        return Apollo.getToggle(name);
    }
}
