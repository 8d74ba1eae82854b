/*
 * Serializable holder for a list of WayPointDataPair results, plus a constant key string.
 */
package com.sdk.address.waypointV6.entity;

import com.sdk.poibase.WayPointDataPair;

import java.io.Serializable;
import java.util.ArrayList;

public class WayPointResult implements Serializable {

    public static final String EXTRA_WAY_POINT_RESULT = "ExtraWayPointResult";

    /**
     * Starts as null until a caller assigns a list.
     */
    public ArrayList<WayPointDataPair> results;
}
