package com.fennevex.pay.pay.contract;

import com.fennevex.pay.pay.model.FinPayCardItem;

/** What the card list page asks of its presenter. */
public interface ICardListPresenter {
    void onNext();

    void onCardSelected(FinPayCardItem card);

    void onBindCard();

    void onCardSign(String cardId);
}
