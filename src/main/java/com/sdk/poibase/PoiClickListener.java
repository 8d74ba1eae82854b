/*
 * Callback for a click on a poi, with its context and an int source.
 */
package com.sdk.poibase;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;

public interface PoiClickListener {

    void onPoiClick(Context context, RpcPoi poi, int source);
}
