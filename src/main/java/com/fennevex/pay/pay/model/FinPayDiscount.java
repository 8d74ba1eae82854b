package com.fennevex.pay.pay.model;

import java.io.Serializable;

/** A coupon (discount) of the payment: display type "1" shown, "2" hidden; "1" selected. */
public class FinPayDiscount implements Serializable {
    public String unique_id;
    public String name;
    public String display_type;
    public String selected;

    public boolean isSelected() {
        return "1".equals(selected);
    }
}
