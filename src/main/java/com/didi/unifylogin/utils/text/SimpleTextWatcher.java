/*
 * Sign-in kit: a TextWatcher whose callbacks do nothing
 * until a subclass overrides them.
 */
package com.didi.unifylogin.utils.text;

import android.text.Editable;
import android.text.TextWatcher;

public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
