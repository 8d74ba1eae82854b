package com.fennevex.pay.pay.model;

import java.io.Serializable;

/** One row of the card list page: a balance account or a bank card. */
public class FinPayCardItem implements Serializable {
    public static final int TYPE_BALANCE = 1;
    public static final int TYPE_BANK_CARD = 2;

    public int type;
    public String account_id;
    public String card_id;
    public String name;
    public boolean selectable;

    public static FinPayCardItem of(FinPayBalance balance) {
        FinPayCardItem item = new FinPayCardItem();
        item.type = TYPE_BALANCE;
        item.account_id = balance.account_id;
        item.name = balance.name;
        item.selectable = balance.isUsable();
        return item;
    }

    public static FinPayCardItem of(FinPayCardInfo card) {
        FinPayCardItem item = new FinPayCardItem();
        item.type = TYPE_BANK_CARD;
        item.card_id = card.card_id;
        item.name = card.name;
        item.selectable = card.isUsable() && !card.isBindCardEntry();
        return item;
    }

    public boolean isBalance() {
        return type == TYPE_BALANCE;
    }

    public boolean isBankCard() {
        return type == TYPE_BANK_CARD;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
