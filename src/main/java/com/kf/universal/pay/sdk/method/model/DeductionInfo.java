package com.kf.universal.pay.sdk.method.model;

/** A deduction on the bill (a voucher, a card ...). */
public class DeductionInfo {
    public int type;
    public int status;
    public DisplayKey displayKey;
    public String name;
    public int showCancelBtn;
    public int channelId;
    public String info;
    public String deductionLeft;
    public String deduction;
    public long cost;
    public String couponId;
    public String deduction_id;
    public String url;
    public String tag;
    public String tag_icon;
    public String iconUrl;

    public static class DisplayKey {
        public String text;
        public String textColor;
        public String[] textBgColors;
        public String borderColor;
        public String[] textMultiColor;
    }
}
