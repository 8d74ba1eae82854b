/*
 * The start-point service's station model: one service area of a station.
 * The fields its readers take come with them (part address).
 */
package com.sdk.poibase.model.poi;

import java.io.Serializable;

public class StationV2FunctionArea implements Serializable {
}
