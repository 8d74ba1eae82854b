/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

/** A remote feature toggle. */
public interface Toggle extends IToggle {
    @Override
    Experiment getExperiment();

    ApolloParams getParams();
}
