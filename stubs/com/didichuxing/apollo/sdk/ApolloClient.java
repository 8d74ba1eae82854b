/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

/** The toggle service under another name; see Apollo. */
public class ApolloClient {
    private final String toggleName;

    /** A client reading the parameters of one toggle. */
    public ApolloClient(String toggleName) {
        this.toggleName = toggleName;
    }

    public <T> T getValue(String key, T defaultValue) {
        return Apollo.getToggle(toggleName).getParams().getValue(key, defaultValue);
    }

    public static ApolloToggle2 getToggle(String name) {
        return Apollo.getToggle(name);
    }

    public static ApolloToggle2 getToggle(String name, boolean defaultAllow) {
        return Apollo.getToggle(name, defaultAllow);
    }
}
