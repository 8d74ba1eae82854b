/*
 * Declares what an address view must show: refreshes, a display mode, a chosen poi, common
 * addresses, records, query text and whether input is editable. Almost every method takes the
 * PoiSelectParam that the content belongs to. setMode takes only an int, and bindRecordView also
 * attaches a SearchRecordSwitchView.
 */
package com.sdk.address.address.hundredthirtysixfpxze;

import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public interface AddressView {
    void refresh(PoiSelectParam param);
    void setMode(int mode);
    void showAddressPoi(PoiSelectParam param, RpcPoi poi);
    void updateCommonAddress(PoiSelectParam param, RpcPoi poi);
    void showRecord(PoiSelectParam param, RpcPoi poi);
    void showPoi(PoiSelectParam param, RpcPoi poi);
    void showAddress(PoiSelectParam param);
    void showQuery(PoiSelectParam param, String query, boolean delayOnConfirm);
    void setEditable(PoiSelectParam param, boolean editable);
    void bindRecordView(PoiSelectParam param, boolean switchToInput, SearchRecordSwitchView view);
}
