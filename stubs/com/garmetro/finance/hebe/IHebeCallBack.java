/*
 * Stand-in for the monthly-pay kit's callbacks (a billing service: not rebuilt): how a payment, a
 * password-free sign-up and a closed kit page report back.
 */
package com.garmetro.finance.hebe;

import org.json.JSONObject;

public interface IHebeCallBack {

    interface PayCallBack {
        void onSuccess();

        void onFail(String... msg);

        void onCancel();
    }

    interface FreePwdCallBack {
        void onFail();

        void onSuccess();

        void onCancel();
    }

    interface ClosePageCallBack {
        void onClosePage(JSONObject params);
    }
}
