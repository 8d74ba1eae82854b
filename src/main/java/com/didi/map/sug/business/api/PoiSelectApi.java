/*
 * Contract for reporting a chosen POI and signalling completion through DoneCallback.
 */
package com.didi.map.sug.business.api;

import android.content.Context;

import com.didi.map.sug.business.data.POI;

public interface PoiSelectApi {
    void selectPoi(Context context, POI poi, DoneCallback doneCallback);

}
