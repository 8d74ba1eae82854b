package com.didi.payment.sign.server.bean;

/** The dialog shown after a sign. */
public class SignSucDialogResponse {
    public int errNo;
    public String errMsg;
    public Data data;

    public static class Data {
        public String title;
        public String content;
        public String buttonText;
    }
}
