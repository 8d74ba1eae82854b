package com.didi.map.sug.business.distance;

import android.content.Context;

import com.didi.map.sug.business.data.POI;
import com.didi.map.sug.business.model.OnCheckDistanceListener;

/**
 * Decides whether a place picked on the search page may be taken; the page returns it only when the
 * listener hears true.
 */
public interface CheckDistanceModel {
    void checkDistance(Context context, POI poi, OnCheckDistanceListener listener);
}
