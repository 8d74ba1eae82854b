package com.didi.payment.sign.server.bean;

/** The sign kit's marketing content for a place: its title, subtitle and picture. */
public class SignMarketingResponse {
    public int errNo;
    public String errMsg;
    public Data data;

    public static class Data {
        public String title;
        public String subtitle;
        public String imageUrl;
    }
}
