/*
 * Watches a phone-number field: on each edit it enables the button only for non-empty, digits-only
 * text (spaces ignored), then rewrites the field into the current country's spaced layout. A flag
 * stops that rewrite from recursing.
 */
package com.didi.unifylogin.utils.format;

import android.text.Editable;
import android.widget.Button;

import com.didi.sdk.util.PoiIdValidator;
import com.didi.unifylogin.utils.text.SimpleTextWatcher;

public class InputButtonWatcher extends SimpleTextWatcher {
    Button button;
    boolean isReplacing = false;

    public InputButtonWatcher(Button button) {
        this.button = button;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String before = s.toString();
        updateButtonState(before);
        String after = TextFormatUtils.formatForCountry(before);
        // replace() fires this callback again; isReplacing makes that nested call skip rewriting,
        // and its formatted text already equals after anyway.
        if (!after.equals(before) && !isReplacing) {
            isReplacing = true;
            s.replace(0, s.length(), after, 0, after.length());
            isReplacing = false;
        }
    }

    public void updateButtonState(String before) {
        String removedSpaces = TextFormatUtils.removeSpaces(before);
        if (button == null) {
            return;
        }
        if (PoiIdValidator.isEmpty(removedSpaces) || !TextFormatUtils.isNumeric(removedSpaces)) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }
}
