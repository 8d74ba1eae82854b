package com.fennevex.pay.pay.view;

import com.fennevex.pay.pay.contract.ICashierPresenter;
import com.fennevex.pay.pay.model.FinPayGetPayInfo;
import com.fennevex.pay.pay.view.errorstate.FinPayErrorStateView;

/** The cashier's main page, as its presenter drives it. */
public interface RecordResult2 extends PageView {
    void setPresenter(ICashierPresenter presenter);

    void showLoading();

    void hideLoading();

    void showPayLoading();

    void showEmptyView();

    void showPayInfo(FinPayGetPayInfo payInfo, boolean noCoupon);

    void showError(String message, FinPayErrorStateView.OnErrorActionListener listener);
}
