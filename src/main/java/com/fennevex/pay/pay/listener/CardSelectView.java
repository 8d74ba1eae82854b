/*
 * Payment method selection view contract that adds an empty state, a selected card and a title to
 * the inherited onAction hook.
 */
package com.fennevex.pay.pay.listener;

import com.fennevex.pay.pay.model.FinPayCardItem;

/**
 * 付款方式选择界面
 */
public interface CardSelectView extends BaseListener {

    void showEmpty();

    void onCardSelected(FinPayCardItem selectedCard);

    void setCardTitle(String title);
}
