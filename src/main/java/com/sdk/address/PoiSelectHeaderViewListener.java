package com.sdk.address;

import android.widget.EditText;

import com.sdk.poibase.PoiSelectParam;

/**
 * Told what happens in a search page's header (PoiSelectHeaderView): the address text to search,
 * the city text typed, the city field's focus, and which field took the focus.
 */
public interface PoiSelectHeaderViewListener {
    void onSearchAddress(int addressType, PoiSelectParam<?, ?> param, String query);
    void onSearchCity(int addressType, String text);
    void onCityEditFocusChanged(boolean hasFocus, EditText editText);
    void onCityEditFocused();
    void onAddressEditFocused();
}
