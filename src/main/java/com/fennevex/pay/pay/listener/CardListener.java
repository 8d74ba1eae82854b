/*
 * Single-method callback that receives the FinPayCardItem chosen as the card.
 */
package com.fennevex.pay.pay.listener;

import com.fennevex.pay.pay.model.FinPayCardItem;

public interface CardListener {
    void onCardSelected(FinPayCardItem card);
}
