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
}
