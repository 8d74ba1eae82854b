package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement;

/**
 * The quality kit's agent: the kinds of measurements.
 */
public enum MeasurementType {
    Network, HttpError
}
