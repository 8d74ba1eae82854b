/*
 * Plain stand-in for the analytics kit's input-field guard (not served by any registry): the kit
 * watches a bound text field so its content stays out of the analytics records; here binding
 * leaves the field as it is.
 */
package com.didichuxing.omega.sdk.common.safe;

import android.widget.EditText;

public final class SafetyEditTextSDK {

    private SafetyEditTextSDK() {
    }

    public static void bindEditText(EditText editText) {
    }
}
