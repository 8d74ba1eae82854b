package com.kf.universal.pay.sdk.method.model;

import java.util.Map;

/** The pay server's bill for an order: its status, fees, pay channels and agreement. */
public class PayInfo {
    public int payStatus;
    public int payStatusDetail;
    public String statusMsg;
    public String toast_message;
    public String pay_title;
    public String pay_title_detail;
    public BasicBill billBasic;
    public DetailBill billDetail;
    public AgreementInfo contractInfo;
    public GuarantyObject guarantyObject;
    public Map<String, Object> extra;
    public GoodsInfo[] goodsList;
}
