/*
 * The start-point service's station model: a station with its fence, as the start-point service answers it.
 * The fields its readers take come with them (part address).
 */
package com.sdk.poibase.model.poi;

import java.io.Serializable;

public class StationFencePoi implements Serializable {
}
