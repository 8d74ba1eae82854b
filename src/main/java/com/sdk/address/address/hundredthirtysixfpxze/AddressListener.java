/*
 * Callbacks an address input reports to its owner: a selection, a changed query text, a refresh
 * request and a focus change, each with its PoiSelectParam.
 */
package com.sdk.address.address.hundredthirtysixfpxze;

import com.sdk.poibase.PoiSelectParam;

public interface AddressListener {
    void onSelected(PoiSelectParam poiSelectParam);

    void onQueryChanged(PoiSelectParam poiSelectParam, String query);

    void onRefresh(PoiSelectParam poiSelectParam);

    void onToggle(PoiSelectParam poiSelectParam, boolean isFocused);
}
