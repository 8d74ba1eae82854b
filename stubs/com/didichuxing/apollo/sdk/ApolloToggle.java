/*
 * Plain stand-in for the remote feature-toggle service (not served by any registry): every toggle
 * is off, with no parameters, unless a test sets it through Apollo.setToggle.
 */
package com.didichuxing.apollo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** A toggle and its parameters as last set; off and empty by default. */
public class ApolloToggle implements Toggle, hundredthirtysixtndcvtdbo {
    private final String name;
    private final boolean allow;
    private final Experiment experiment;

    public ApolloToggle(String name, boolean allow, Map<String, Object> params) {
        this.name = name;
        this.allow = allow;
        this.experiment = new Experiment(name, params);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean allow() {
        return allow;
    }

    @Override
    public boolean isAllow() {
        return allow;
    }

    @Override
    public boolean isAllowed() {
        return allow;
    }

    @Override
    public boolean isEnabled() {
        return allow;
    }

    @Override
    public Experiment getExperiment() {
        return experiment;
    }

    public ApolloParams getParams() {
        return experiment;
    }

    public ApolloParams getParam() {
        return experiment;
    }

    @Override
    public hundredthirtysixdospqim hundredthirtysixseqtrsa() {
        return new hundredthirtysixdospqim() {
            @Override
            public <T> T getParam(String key, T defaultValue) {
                return experiment.getParam(key, defaultValue);
            }

            @Override
            public JSONObject hundredthirtysixsocvf() {
                JSONObject json = new JSONObject();
                try {
                    json.put("params", new JSONObject(experiment.getAll()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return json;
            }
        };
    }
}
