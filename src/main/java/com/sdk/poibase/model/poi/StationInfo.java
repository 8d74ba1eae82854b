package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * The station a start point belongs to; showStationInfo 1 shows its card.
 */
public class StationInfo implements Serializable {
    public int showStationInfo;
}
