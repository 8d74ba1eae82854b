package com.kf.universal.pay.biz.model;

/** The pay server's pay status: 1 unpaid, 2 paying, 3 and 5 paid, 4 failed, 7 closed, 8 making the bill. */
public class PayStatusModel {
    public int payStatus;
    public int payStatusDetail;
    public String statusMsg;
}
