/*
 * Builds a JSON string from the toggle named by the key. When the toggle allows, it writes allow 1
 * plus sign_time_threshold and rate from its experiment, if there is one. Otherwise it writes
 * allow 0.
 */
package com.didi.security.wireless.config;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

public class WsgTimeSignProvider extends SafetyConfigManager.Provider {

    @Override
    protected String buildConfig() {
        try {
            JSONObject root = new JSONObject();
            IToggle toggle = Apollo.getToggle(getKey(), false);
            if (toggle != null && toggle.allow()) {
                root.put("allow", 1);
                IExperiment experiment = toggle.getExperiment();
                if (experiment != null) {
                    // The defaults 0 and 0d are passed to getParam for these two parameters.
                    root.put("sign_time_threshold", experiment.getParam("sign_time_threshold", 0));
                    root.put("rate", experiment.getParam("rate", 0d));
                }
            } else {
                root.put("allow", 0);
            }

            return root.toString();
        } catch (Throwable e) {
            // ignored
        }

        // Any exception yields null, so the manager writes no cache file for this run.
        return null;
    }

    @Override
    public String getKey() {
        return "wsg_time_sign";
    }
}
