package com.fennevex.pay.pay.view;

import android.content.Context;

/** The password page opened on its own: the password is asked to confirm who pays. */
public class FinPayPasswordView extends PayPasswordView {
    public FinPayPasswordView(Context context) {
        super(context, "Enter the pay password");
    }
}
