package com.kf.universal.pay.sdk.method.model;

/**
 * Goods sold with the bill (a card, a package ...): selected 1 when the user takes them; the fold info is
 * the small tag shown while they are not taken.
 */
public class GoodsInfo {
    public int type;
    public String outTradeId;
    public String goodsId;
    public int selected;
    public String title;
    public String goodsName;
    public String goodsDesc;
    public String goodsIcon;
    public String goodsUrl;
    public String bgImg;
    public String arrowIcon;
    public String price;
    public String priceTitle;
    public String originPrice;
    public String extInfoStr;
    public GoodsFoldInfo goodsFoldInfo;

    /** The folded goods tag: its icon, its text (parts in braces highlighted), its colours. */
    public static class GoodsFoldInfo {
        public String goodsIcon;
        public String deductionDes;
        public String bgColor;
        public String wireframeColor;
    }
}
