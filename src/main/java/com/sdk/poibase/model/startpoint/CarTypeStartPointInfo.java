package com.sdk.poibase.model.startpoint;

import java.io.Serializable;

/** The start points that one car type recommends, part of a start point answer. */
public class CarTypeStartPointInfo implements Serializable {
}
