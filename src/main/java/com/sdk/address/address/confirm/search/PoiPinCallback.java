/*
 * Callbacks reporting absorbed or suggested POIs, with queries for each state.
 */
package com.sdk.address.address.confirm.search;

import com.sdk.poibase.model.RpcPoi;

public interface PoiPinCallback {

    void onPoiAbsorbed(RpcPoi absorbedPoi);

    boolean isPoiAbsorbed();

    void onPoiSuggested(RpcPoi suggestedPoi);

    boolean isPoiSuggested();
}
