/*
 * Data holder that the alert dialog renders: a message, an icon resource id, and buttons with
 * text, sp size, color resource id and a listener.
 */
package com.fennevex.pay.pay.view.dialog;

import android.view.View;

import java.util.List;

public class AlertInfo {
    public String message;
    public int iconRes;
    public List<ButtonInfo> buttons;

    public class ButtonInfo {
        public String text;
        public int textSize;
        public int textColor;
        public View.OnClickListener listener;
    }
}
