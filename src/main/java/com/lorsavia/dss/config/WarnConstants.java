/*
 * Interface fields, implicitly public static final, holding float tolerances and integer limits.
 */
package com.lorsavia.dss.config;

public interface WarnConstants {
    float DEFAULT_WEIGHT = 1.0f;
    int MAX_RESULTS = 10;
    int MIN_POINTS = 2;
    int DEFAULT_LIMIT = 20;

    int CACHE_LIMIT = 20;

    float EPSILON = 1e-5f;
    float TOLERANCE = 3.6e-5f;
    int MIN_COUNT = 2;
}
