/*
 * Declares five callbacks a view reports to its listener: text changes with a type, item selection
 * with an action id, confirm, back and edit-text focus changes.
 */
package com.sdk.address;

import android.widget.EditText;

import com.sdk.poibase.PoiSelectParam;

public interface AddressViewCallback {

    void onTextChanged(int type, String text);

    void onItemSelected(int actionId, PoiSelectParam poiSelectParam, String address);

    void onButtonConfirm();

    void onButtonBack();

    void onEditTextFocus(boolean hasFocus, EditText editText);
}
