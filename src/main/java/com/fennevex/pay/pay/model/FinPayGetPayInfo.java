package com.fennevex.pay.pay.model;

import java.io.Serializable;
import java.util.List;

/** The cashier's pay info: the balances and cards to pay with, the coupon, and what paying needs next. */
public class FinPayGetPayInfo implements Serializable {
    public List<FinPayBalance> balance_list;
    public List<FinPayCardInfo> bank_card_list;
    public FinPayDiscount discount;
    public ExtraInfo extra_info;

    /** Whether paying goes on through a further step (the pay password). */
    public boolean canContinuePay() {
        return extra_info != null && "1".equals(extra_info.continue_pay);
    }

    public static class ExtraInfo implements Serializable {
        public String pay_type_detail;
        public String forget_pwd_url;
        public String continue_pay;
        public BindCardInfo bindCardInfo;
    }

    public static class BindCardInfo implements Serializable {
        public String bind_card_url;
        public String card_sign_url;
    }
}
