package com.kf.universal.pay.sdk.method.model;

import java.util.List;

/** A bill line: its label, amount, note and sub-lines. */
public class PayBillItem {
    public String label;
    public String value;
    public String tip;
    public List<PayBillItem> subItems;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getTip() {
        return tip;
    }

    public List<PayBillItem> getSubItems() {
        return subItems;
    }
}
