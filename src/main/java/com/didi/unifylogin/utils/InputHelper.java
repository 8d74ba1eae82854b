/*
 * Sign-in kit: the phone page's input helpers: a
 * watcher that keeps the next button enabled while something is typed, and the number as typed
 * without its spaces, checked for digits.
 */
package com.didi.unifylogin.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;

import com.didi.unifylogin.utils.phone.PhoneUtils;
import com.didi.unifylogin.utils.text.SimpleTextWatcher;

public final class InputHelper {
    private InputHelper() {
    }

    public abstract static class ButtonTextWatcher extends SimpleTextWatcher {
        private final Button button;
        private String input = "";

        public ButtonTextWatcher(Button button) {
            this.button = button;
        }

        public abstract void onTextChanged(String input);

        @Override
        public void afterTextChanged(Editable s) {
            input = s == null ? "" : s.toString();
            onTextChanged(input);
        }

        /** Enabled while something is typed. */
        public void updateButtonState(Button target) {
            (target == null ? button : target).setEnabled(!TextUtils.isEmpty(input.trim()));
        }
    }

    public static final class PhoneUtil {
        private PhoneUtil() {
        }

        public static String stripSpaces(String phone) {
            return phone == null ? null : PhoneUtils.normalize(phone);
        }

        /** A number of digits only (a leading + allowed), at least five of them. */
        public static boolean isValidPhone(String phone) {
            return phone != null && phone.matches("\\+?\\d{5,}");
        }
    }
}
