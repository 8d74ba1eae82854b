package com.didi.sdk.map.common.base.location;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.sdk.map.common.base.MyLocationHolder;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * The user's own place on a map page (MyLocationHolder.Helper) under the search confirm page's
 * names: each fix the page hands it with updateLocation.
 */
public class MyLocationController extends MyLocationHolder.Helper {

    public MyLocationController(Context context, Map map, Map.OnMarkerClickListener listener) {
        super(context, map, listener);
    }

    public void updateLocation(DIDILocation location) {
        onLocationChanged(location);
    }
}
