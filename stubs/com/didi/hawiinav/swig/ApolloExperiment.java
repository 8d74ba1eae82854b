/*
 * Plain stand-in for the native navigation engine's generated binding: a toggle's experiment.
 */
package com.didi.hawiinav.swig;

/** A toggle's parameters as the engine reads them, by name in bytes, each with its default. */
public class ApolloExperiment {
    public int getParam(byte[] param_key, int default_value) {
        return default_value;
    }

    public float getParam(byte[] param_key, float default_value) {
        return default_value;
    }

    public String getParam(byte[] param_key, String default_value) {
        return default_value;
    }
}
