package com.kf.universal.pay.biz.model;

import android.view.View;

/** An error a pay view shows, with its button (a cancel button first where one is given). */
public class ErrorMessage {
    public int errorCode;
    public String message;
    public ConfirmButton confirmBtn;
    public ConfirmButton cancelBtn;

    public class ConfirmButton {
        public String text;
        public View.OnClickListener listener;

        public ConfirmButton(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
