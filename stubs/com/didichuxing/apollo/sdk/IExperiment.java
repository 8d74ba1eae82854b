/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

/** The parameters of a toggle. */
public interface IExperiment extends ApolloExperiment {
    String getName();

    /** The experiment group the user is in, which the experiment is named after. */
    default String getGroupName() {
        return getName();
    }

    default String getHitGroup() {
        return getGroupName();
    }

    /** The parameter, or the default when it is missing or of another type. */
    <T> T getParam(String key, T defaultValue);

    String getStringParam(String key, String defaultValue);

    int getIntParam(String key, int defaultValue);

    @Override
    default <T> T getValue(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }
}
