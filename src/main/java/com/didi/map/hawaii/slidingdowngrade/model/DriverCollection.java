package com.didi.map.hawaii.slidingdowngrade.model;

import java.util.ArrayList;

/** The cars of one sliding update. */
public class DriverCollection extends ArrayList<Driver> {
}
