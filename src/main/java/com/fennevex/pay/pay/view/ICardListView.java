package com.fennevex.pay.pay.view;

import com.fennevex.pay.pay.contract.ICardListPresenter;

/** The card list page, as its presenter drives it. */
public interface ICardListView extends PageView {
    void setPresenter(ICardListPresenter presenter);

    /** Shows the pay info's balances and cards. */
    void setData(Object payInfo);

    boolean hasSelection();
}
