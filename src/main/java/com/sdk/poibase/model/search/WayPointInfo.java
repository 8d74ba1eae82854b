package com.sdk.poibase.model.search;

import java.io.Serializable;

/** The way point part of a search answer. */
public class WayPointInfo implements Serializable {
}
