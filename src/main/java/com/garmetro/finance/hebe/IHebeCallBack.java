package com.garmetro.finance.hebe;

import org.json.JSONObject;

/**
 * What the finance pages report back to their caller: the pay flow, the password-free (withholding)
 * contract, the contract page's own buttons and the hosted web pages when they close.
 */
public interface IHebeCallBack {

    interface PayCallBack {
        void onSuccess();

        void onFail(String... msg);

        void onCancel();
    }

    interface FreePwdCallBack {
        void onSuccess();

        void onFail();

        void onCancel();
    }

    /** The contract page's close and pause buttons, and its result: "1" signed, "2" not signed. */
    interface ContractCallBack {
        void onClose();

        void onPause();

        void onSuccess(String status);
    }

    interface ClosePageCallBack {
        void onClosePage(JSONObject params);
    }
}
