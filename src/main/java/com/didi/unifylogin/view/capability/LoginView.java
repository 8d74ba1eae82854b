/*
 * Declares what a login screen view must provide: reading and clearing input, its length limit and
 * input type, a title given as an int id, the login button's enabled state, saved accounts, hiding
 * input, loading and going back.
 */
package com.didi.unifylogin.view.capability;

import com.didi.unifylogin.base.view.BaseView;
import com.didi.unifylogin.utils.account.AccountItem;

import java.util.List;

public interface LoginView extends BaseView {

    List<AccountItem> getAccounts();

    void setInputType(int type);

    void setTitle(int titleId);

    void clearInput();

    int getMaxLength();

    void setMaxLength(int maxLength);

    void setLoginEnabled(boolean isEnabled, boolean siFormatCorrent);

    String getInput();

    void goBack();

    void hideInput();

    void showLoading();
}
