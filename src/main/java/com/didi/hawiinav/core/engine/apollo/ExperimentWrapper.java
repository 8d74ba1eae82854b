/*
 * Adapts an Apollo SDK experiment to the native ApolloExperiment type: each typed getParam boxes
 * its default and delegates to getValue, which decodes the key bytes and queries the SDK.
 */
package com.didi.hawiinav.core.engine.apollo;

import com.didi.hawiinav.swig.ApolloExperiment;
import com.didichuxing.apollo.sdk.ApolloExperimentSdk;

public class ExperimentWrapper extends ApolloExperiment {

    private ApolloExperimentSdk experiment = null;

    public ExperimentWrapper(ApolloExperimentSdk experiment) {
        this.experiment = experiment;
    }

    @Override
    public int getParam(byte[] param_key, int default_value) {
        // The boxed result is unboxed back to int on return.
        return getValue(param_key, Integer.valueOf(default_value));
    }

    @Override
    public float getParam(byte[] param_key, float default_value) {
        return getValue(param_key, Float.valueOf(default_value));
    }

    @Override
    public String getParam(byte[] param_key, String default_value) {
        return getValue(param_key, default_value);
    }


    @SuppressWarnings("unchecked")
    public <T> T getValue(byte[] param_key, T defaultValue) {
        if (param_key != null && experiment != null) {
            // The bytes are decoded with the platform default charset.
            String key = new String(param_key);
            T value = experiment.getParam(key, defaultValue);
            return value;
        }

        // If the key or experiment is null, this returns defaultValue.
        return defaultValue;
    }


}
