/*
 * Adapts the Apollo toggle SDK to IOmegaToggleService: toggle checks and parameter reads go
 * straight to Apollo by toggle id, and Omega listeners are wrapped in Apollo listeners.
 */
package com.didichuxing.toggle;

import com.didichuxing.apollo.sdk.Experiment;
import com.didichuxing.apollo.sdk.Toggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didichuxing.omega.sdk.init.impl.IOmegaToggleService;

public class OmegaToggleServiceImpl implements IOmegaToggleService {

    @Override
    public boolean allow(String toggleId) {
        return com.didichuxing.apollo.sdk.Apollo.getToggle(toggleId).allow();
    }

    @Override
    public <T> T getParams(String toggleId, String key, T def) {
        Toggle at = com.didichuxing.apollo.sdk.Apollo.getToggle(toggleId);
        // Falls back to def when Apollo has no toggle for the id or the toggle has no experiment.
        if (at == null) {
            return def;
        }
        Experiment toggle = at.getExperiment();
        if (toggle == null) {
            return def;
        }
        return toggle.getParam(key, def);
    }

    @Override
    public void addToggleStateChangeListener(final ToggleStateChangeListener toggleListener) {
        // Each call registers a new wrapper; a null listener still registers one, which then does
        // nothing on change.
        com.didichuxing.apollo.sdk.Apollo.addToggleStateChangeListener(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {
                if (toggleListener != null) {
                    toggleListener.onStateChanged();
                }
            }
        });
    }

    @Override
    public void removeToggleStateChangeListener(ToggleStateChangeListener listener) {
    }
}
