package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * The station a start point belongs to; showStationInfo 1 shows its card.
 */
public class StationInfo implements Serializable {
    public int showStationInfo;
    /** The station's function areas (its pick-up zones); a station without any is not shown. */
    public java.util.ArrayList<StationV2FunctionArea> functionAreas;
}
