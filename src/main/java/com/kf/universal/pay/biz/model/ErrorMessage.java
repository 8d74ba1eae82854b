package com.kf.universal.pay.biz.model;

import android.view.View;

/** An error a pay view shows, with its button. */
public class ErrorMessage {
    public int errorCode;
    public String message;
    public ButtonInfo confirmBtn;

    public class ButtonInfo {
        public String text;
        public View.OnClickListener listener;

        public ButtonInfo(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
