/*
 * Receives POI selection events (clear, select, change, focus, cancel, confirm, query edits and
 * record-switch toggles), each paired with the PoiSelectParam it concerns, for implementers to act
 * on.
 */
package com.sdk.address.waypointV6.callback;

import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public interface PoiSelectCallback {

    void onPoiCleared(PoiSelectParam param);

    void onPoiSelected(PoiSelectParam param, RpcPoi poi);

    void onPoiChanged(PoiSelectParam param, RpcPoi poi);

    void onSelectCancelled(PoiSelectParam param);

    void onPoiConfirmed(PoiSelectParam param, RpcPoi poi);

    void onQueryChanged(PoiSelectParam param, String query, boolean immediately);

    void onRecordSwitchChanged(PoiSelectParam param, boolean isRecordEnabled, SearchRecordSwitchView searchRecordSwitchView);

    void onPoiFocusChanged(PoiSelectParam param, RpcPoi poi);
}
