/*
 * Declares POI-selection actions, and every one takes a PoiSelectParam. showPoiSelectSwitch also
 * receives the SearchRecordSwitchView it acts on. None of the methods returns a result or accepts
 * a callback.
 */
package com.sdk.address.address.hundredthirtysixfpxze;

import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public interface PoiSelectApi {

    void addPoiSelect(PoiSelectParam param);

    void addPoiSelectWithPoi(PoiSelectParam param, RpcPoi poi);

    void queryPoiSelect(PoiSelectParam param);

    void savePoiSelectPoi(PoiSelectParam param, RpcPoi poi);

    void savePoiSelectName(PoiSelectParam param, String name, boolean isCache);

    void showPoiSelectSwitch(PoiSelectParam param, boolean isOpen, SearchRecordSwitchView recordSwitchView);

    void removePoiSelectPoi(PoiSelectParam param, RpcPoi poi);
}
