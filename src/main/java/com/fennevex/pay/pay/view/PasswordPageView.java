package com.fennevex.pay.pay.view;

import com.fennevex.pay.pay.contract.PasswordEvents;
import com.fennevex.pay.pay.view.errorstate.FinPayErrorStateView;

/** The pay password page, as its presenter drives it. */
public interface PasswordPageView extends PageView {
    void setPresenter(PasswordEvents presenter);

    void setCloseDrawable(int drawableRes);

    void showLoading();

    void hideLoading();

    void showContent();

    void showSuccess(String message);

    void showError(int errno, String message, FinPayErrorStateView.ErrorConfirmListener listener);

    void showError(int errno, String message, FinPayErrorStateView.ErrorActionListener listener);

    void showError(int errno, String message, FinPayErrorStateView.OnButtonClickListener listener);

    void hideError();

    void setBackAble(boolean enabled);

    void resetPasswordInput();
}
