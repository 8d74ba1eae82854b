package com.garmetro.finance.hebe.model;

import com.garmetro.finance.hebe.net.response.HebeOrderInfo;

/** The discount the payer picked, if any. */
public class DiscountModel {
    private HebeOrderInfo.Discount selectedDiscount;

    public HebeOrderInfo.Discount getSelectedDiscount() {
        return selectedDiscount;
    }

    public void setSelectedDiscount(HebeOrderInfo.Discount selectedDiscount) {
        this.selectedDiscount = selectedDiscount;
    }
}
