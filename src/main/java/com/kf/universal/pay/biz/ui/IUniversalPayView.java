package com.kf.universal.pay.biz.ui;

import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.biz.model.UniversalViewModel;

/** What a pay page's view shows for its presenter. */
public interface IUniversalPayView extends PayViewProvider {

    /** What a loading (or a poll) was started by. */
    enum Action {
        GET_PAY_INFO, CHANGE_PAY_INFO, CLICK_PAY_BTN, CLICK_ERROR_DIALOG, SIGN_SUC_AND_PAY, GET_PAY_STATUS
    }

    void showLoading(Action action, String message);

    void showErrorView(ErrorMessage error);

    void showErrorDialog(ErrorMessage error);

    void showSuccess();

    void showContent();

    void update(UniversalViewModel viewModel);

    void setViewEnabled(boolean enabled);
}
