package com.fennevex.pay.pay.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** The pay password's input: six digits, hidden. */
public class FinPayPwdInputView extends EditText {
    public static final int LENGTH = 6;

    public FinPayPwdInputView(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }

    public void clearInput() {
        setText("");
    }

    public void showKeyboard() {
        requestFocus();
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null) {
            keyboard.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
