/*
 * Builds a JSON string from the toggle named by the key. An allowing toggle gives allow 1 and,
 * when it has an experiment, event_type_keyword, wsgenv_time_threshold, field_time_threshold,
 * field and rate. Otherwise the string holds allow 0.
 */
package com.didi.security.wireless.config;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

public class WsgTimeWsgenvProvider extends SafetyConfigManager.Provider {
    @Override
    protected String buildConfig() {
        try {
            JSONObject root = new JSONObject();
            IToggle toggle = Apollo.getToggle(getKey(), false);
            if (toggle != null && toggle.allow()) {
                root.put("allow", 1);
                IExperiment experiment = toggle.getExperiment();
                if (experiment != null) {
                    // String parameters pass "" as the default, integer thresholds pass 0, and
                    // rate passes 0d.
                    root.put("event_type_keyword",
                            experiment.getParam("event_type_keyword", ""));
                    root.put("wsgenv_time_threshold",
                            experiment.getParam("wsgenv_time_threshold", 0));
                    root.put("field_time_threshold",
                            experiment.getParam("field_time_threshold", 0));
                    root.put("field",
                            experiment.getParam("field", ""));
                    root.put("rate", experiment.getParam("rate", 0d));
                }

            } else {
                root.put("allow", 0);
            }

            return root.toString();
        } catch (Throwable e) {
            // ignored
        }

        // A thrown exception returns null, and the manager then skips writing the cache file.
        return null;
    }

    @Override
    public String getKey() {
        return "wsg_time_wsgenv";
    }
}
