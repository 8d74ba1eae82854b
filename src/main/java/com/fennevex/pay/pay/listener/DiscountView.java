/*
 * Discount view contract: shows a FinPayDiscount and takes an int display type, alongside the
 * inherited onAction.
 */
package com.fennevex.pay.pay.listener;

import com.fennevex.pay.pay.model.FinPayDiscount;

public interface DiscountView extends BaseListener {
    void showDiscount(FinPayDiscount discount);
    /**
     * @param type 展示类型
     */
    void setDiscountType(int type);
}
