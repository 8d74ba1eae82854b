/*
 * Small working replacement for the card scan kit's card number field: shows the number in
 * groups of four, lets the user edit it, and gives it back without the spaces.
 */
package com.didi.cardscan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CardNumberContainer extends EditText {

    public CardNumberContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardNumber(String cardNumber) {
        String digits = cardNumber.replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        setText(grouped);
    }

    public String getCardNumber() {
        return getText().toString().replace(" ", "");
    }
}
