/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

/** A toggle's experiment, under the name the navigation engine's bridge imports. */
public interface ApolloExperimentSdk {
    /** The parameter, or the default when it is missing or of another type. */
    <T> T getParam(String key, T defaultValue);
}
