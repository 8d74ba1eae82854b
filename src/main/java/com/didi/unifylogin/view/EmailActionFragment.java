/*
 * Email login screen: the phone-input screen with its third-party login list and other-way entry
 * hidden, reporting the email-action login state.
 */
package com.didi.unifylogin.view;

import com.didi.unifylogin.utils.LoginState;

/**
 * 邮箱登录：沿用 PhoneInputFragment，隐藏第三方登录列表和其他登录方式
 */
public class EmailActionFragment extends PhoneInputFragment {

    @Override
    protected void initContent() {
        super.initContent();
        showThirdPartyLogins(false);
        setOtherWayVisible(false);
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_EMAIL_ACTION;
    }
}
