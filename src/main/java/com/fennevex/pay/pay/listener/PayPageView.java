/*
 * Payment page contract that sets the title, checked state and payment method clickability.
 * showPayView takes a PayViewCallback, and startPay reports through a FinPayTask.CallBack.
 * setFinPayViewCallback registers a PayViewCallback on its own.
 */
package com.fennevex.pay.pay.listener;

import com.fennevex.pay.pay.FinPayTask;
import com.fennevex.pay.pay.model.pay.FinPaySDKPayParams;
import com.fennevex.pay.pay.model.pay.FinPayViewParams;

public interface PayPageView {
    void setTitle(String title);
    void setChecked(boolean click);
    void setFinPayViewCallback(PayViewCallback payViewCallback);
    void showPayView(FinPayViewParams params, PayViewCallback callBack);
    void startPay(FinPaySDKPayParams params, FinPayTask.CallBack callBack);
    void setPayMethodClickable(boolean clickable);
}
