/*
 * Small working stand-in for the address kit's station model (outside code): a station with its fence, as the start-point service answers it.
 * The fields its readers take come with them (part address).
 */
package com.sdk.poibase.model.poi;

import java.io.Serializable;

public class StationFencePoi implements Serializable {
}
