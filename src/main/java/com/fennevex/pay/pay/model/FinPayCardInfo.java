package com.fennevex.pay.pay.model;

/** A bank card the cashier may pay with, or the entry that binds a new card (bind_card_entry "1"). */
public class FinPayCardInfo extends FinPayMethod {
    public String card_id;
    public String bind_card_entry;

    public boolean isBindCardEntry() {
        return "1".equals(bind_card_entry);
    }
}
