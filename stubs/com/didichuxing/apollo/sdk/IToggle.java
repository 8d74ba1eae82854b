/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

/** A remote feature toggle; also answers under the kit's short names. */
public interface IToggle extends hundredthirtysixtndcvtdbo {
    String getName();

    boolean allow();

    boolean isAllow();

    boolean isAllowed();

    boolean isEnabled();

    default boolean isEnable() {
        return isEnabled();
    }

    IExperiment getExperiment();

    /** The toggle's parameters: its experiment's. */
    default ApolloParams getParams() {
        IExperiment experiment = getExperiment();
        return experiment instanceof ApolloParams ? (ApolloParams) experiment : null;
    }
}
