package com.kf.universal.open.param;

/** What a payment started through UniversalPayAPI is for, and who pays. */
public class UniversalPayParams {
    /** The order that is paid. */
    public String outTradeId;
    /** The channel that asks for the payment. */
    public int source;
    public int accessKeyId;
    /** The payer's sign-in token. */
    public String outToken;
    public String wxAppId;
    public int tcTerminal;
    public String host;
    /** 1 or 2. */
    public int theme;
    /** The order and its product (business) id. */
    public String oid;
    public int bid;
    public int orderStatus;
    public String carLevel;
    public int cityId;
    public String appID;
    /** A pre-payment (before the trip) rather than the trip's bill. */
    public boolean isPrepay;
    /** The bill's promo texts come in its promo fee info. */
    public boolean isNewVersion;
    /** The original fee is shown struck through beside a reduced one. */
    public boolean isOriginShow;
    /** A third party's payment: its bill opens with the total before discounts. */
    public boolean isThird;

    /** Theme 1 is the newer look. */
    public boolean isNewStyle() {
        return theme == 1;
    }
}
