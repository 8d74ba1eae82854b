/*
 * Supplies the discount and discount type applied to a pay request.
 */
package com.garmetro.finance.hebe.fragment;

import com.garmetro.finance.hebe.net.response.HebeOrderInfo;

public interface PayDiscountProvider {
    HebeOrderInfo.Discount getDiscount();

    byte getDiscountType();
}
