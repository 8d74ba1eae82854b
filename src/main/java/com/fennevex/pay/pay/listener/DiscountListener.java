/*
 * Single-method callback that delivers a FinPayDiscount to whoever registered it.
 */
package com.fennevex.pay.pay.listener;

import com.fennevex.pay.pay.model.FinPayDiscount;

public interface DiscountListener {
    void onDiscount(FinPayDiscount discount);
}
