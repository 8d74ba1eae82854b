/*
 * Wraps an Apollo SDK toggle for the native side, treating a null toggle as disabled.
 */
package com.didi.hawiinav.core.engine.apollo;

import com.didi.hawiinav.swig.ApolloExperiment;
import com.didi.hawiinav.swig.ApolloToggle;
import com.didichuxing.apollo.sdk.ApolloExperimentSdk;

public class ToggleImpl extends ApolloToggle {

    private com.didichuxing.apollo.sdk.ApolloToggle toggle = null;

    public ToggleImpl(com.didichuxing.apollo.sdk.ApolloToggle toggle) {
        this.toggle = toggle;
    }

    @Override
    public ApolloExperiment getExperiment() {
        // An experiment is handed out only while the toggle allows it; otherwise null is returned.
        if (toggle != null && toggle.allow()) {
            ApolloExperimentSdk experimentSdk = toggle.getExperiment();
            return new ExperimentWrapper(experimentSdk);
        }

        return null;
    }

    @Override
    public boolean allow() {
        if (toggle != null) {
            return toggle.allow();
        }

        // A null toggle reports not allowed.
        return false;
    }
}
