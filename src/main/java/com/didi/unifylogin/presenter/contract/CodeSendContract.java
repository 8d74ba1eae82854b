package com.didi.unifylogin.presenter.contract;

import com.didi.unifylogin.utils.menu.MenuItem;

import java.util.List;

/**
 * What a code page asks of its presenter: have a code sent to the flow's number (by the way given),
 * count down to the next try, offer the other ways a code can come, and submit the code typed.
 */
public interface CodeSendContract {

    void sendCode(int codeType);

    void startCountDown();

    /** Submits the code typed in. */
    void clearInput();

    List<MenuItem> getAccounts();

    void onMenuItemClick(int index);

    void switchToPassword();

    void showLoading();

    void onValidationChanged(boolean phoneValid, boolean matched);

    String getPhone();

    int getCountryCode();

    void setCodeType(int codeType);
}
