package com.didichuxing.map.maprouter.sdk.base.hundredthirtysixseqtrsa;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.IHeatNavEntrance;
import com.didichuxing.map.maprouter.sdk.base.btnView;

/**
 * The map router kit's factory, found through the service registry: it makes the router's map view
 * (its page lifecycle and presenter) and gives the heat navigation entrance, if it has one.
 */
public interface hundredthirtysixfpxze {
    btnView.Lifecycle hundredthirtysixqveafzck(Context context);

    IHeatNavEntrance hundredthirtysixqveafzck();
}
