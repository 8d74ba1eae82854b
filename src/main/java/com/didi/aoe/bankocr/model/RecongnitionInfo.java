package com.didi.aoe.bankocr.model;

/**
 * The text read from the card: number and expiry date.
 */
public class RecongnitionInfo {
    private String cardNumber;
    private String expiry;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    @Override
    public String toString() {
        return "RecongnitionInfo{cardNumber=" + cardNumber + ", expiry=" + expiry + "}";
    }
}
