package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement;

/**
 * Stand-in for the quality kit's agent, which no registry serves: the kinds of measurements.
 */
public enum MeasurementType {
    Network, HttpError
}
