/*
 * The start-point service's station model: a station's service areas.
 * The fields its readers take come with them (part address).
 */
package com.sdk.poibase.model.poi;

import java.io.Serializable;

public class StationV2FunctionAreaList implements Serializable {
}
