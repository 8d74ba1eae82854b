package com.sdk.address;

import android.widget.EditText;

import com.sdk.poibase.PoiSelectParam;

/**
 * Told what happens in a search page's header: the city text typed, the address text to search,
 * the city list asked for, the address search ready for input, and the city field's focus.
 */
public interface PoiSelectHeaderViewListener {

    void onSearchTextChanged(int addressType, String text);

    void onSearchAddress(int addressType, PoiSelectParam<?, ?> param, String query);

    void onCityListShow();

    void onSearchAddressReady();

    void onCityFocusChanged(boolean hasFocus, EditText editText);
}
