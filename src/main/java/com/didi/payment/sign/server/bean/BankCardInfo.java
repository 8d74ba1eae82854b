package com.didi.payment.sign.server.bean;

import java.util.List;

/** The user's bank cards that can pay automatically. */
public class BankCardInfo extends BaseResponse {
    public List<Card> cards;

    public static class Card {
        public String cardCategory;
        public String cardName;
        public int autopay;
    }
}
