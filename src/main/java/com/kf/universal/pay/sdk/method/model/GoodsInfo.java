package com.kf.universal.pay.sdk.method.model;

/** Goods sold with the bill (a card, a package ...). */
public class GoodsInfo {
    public int type;
    public String outTradeId;
}
