package com.fennevex.pay.pay.model;

import java.io.Serializable;
import java.util.List;

/** One page of the payment's coupons; is_last_page "1" on the last. */
public class FinPayCouponInfo implements Serializable {
    public List<FinPayDiscount> discount_list;
    public String is_last_page;
}
