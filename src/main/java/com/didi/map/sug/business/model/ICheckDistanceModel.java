package com.didi.map.sug.business.model;

import com.didi.map.sug.business.distance.CheckDistanceModel;

/** The search page's distance check as the host hands it in: {@link CheckDistanceModel}. */
public interface ICheckDistanceModel extends CheckDistanceModel {
}
