/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): one toggle
 * read, as the kit hands it to its log hook.
 */
package com.didichuxing.apollo.sdk.log;

import com.didichuxing.apollo.sdk.ApolloToggle2;

public class ApolloLog {
    private final String name;
    private final String testKey;
    private final ApolloToggle2 toggle;

    public ApolloLog(String name, String testKey, ApolloToggle2 toggle) {
        this.name = name;
        this.testKey = testKey;
        this.toggle = toggle;
    }

    public String getName() {
        return name;
    }

    public String getTestKey() {
        return testKey;
    }

    public ApolloToggle2 getToggle() {
        return toggle;
    }
}
