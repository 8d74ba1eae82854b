package com.kf.universal.pay.sdk.method.model;

/** A link the bill offers (fee rules, complaint ...). */
public class ActionType {
    /** A link: its name shows as a centred link to its page. */
    public static final int LINK = 1;
    /** The fee's explanation. */
    public static final int EXPLAIN = 2;
    /** The fee's tip (its pre-payment deduction): its name and page show beside the fee. */
    public static final int TYPE_FEE_TIP = 3;

    public String name;
    public String url;
    public int type;
}
