package com.sdk.address.address.bottom;

import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.poibase.PoiSelectParam;

/**
 * What the bottom address list asks of its page's presenter: the recommendations for an empty
 * query, a search for a typed one, a common address to set, and the backup and search-record
 * switches turned.
 */
public interface IBottomAddressPresenter {

    void onLoadData(PoiSelectParam<?, ?> param);

    void onSearch(PoiSelectParam<?, ?> param, String query, boolean isClickSearchBtn);

    void onCommonAddressTypeClick(PoiSelectParam<?, ?> param, int requestCode);

    void onBackupSwitchChanged(PoiSelectParam<?, ?> param, boolean isOpen);

    void onSwitchChanged(PoiSelectParam<?, ?> param, boolean isOpen, SearchRecordSwitchView switchView);
}
