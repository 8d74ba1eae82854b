/*
 * Configures the inherited phone-entry screen for supplying a phone number. It shows the
 * other-login-ways entry, hides the country-code switch, sets the titles and refreshes roles. It
 * then marks a phone as required on the login model and pre-fills the phone field from the user
 * info when one exists.
 */
package com.didi.unifylogin.view;

import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.view.FragmentBgStyle;

/**
 * 输入手机页面
 */
public class ThirdPhoneFragment extends noticeLayout {

    @Override
    protected void initView() {
        super.initView();
        // 是否展示【其他登录方式】
        setOtherWayVisibility(true);
        //是否展示隐私条款
        setEnabled(false);
        //是否展示国家区号选择
        setCountrySwitchVisible(false);
        setTitle(getString(R.string.login_unify_third_phone_title));
        setSubTitle(getString(R.string.login_unify_input_phone_sub_title));


        //处理roles
        refreshRoles();

        /**
         * 该页面是补手机
         * 直接设置强制补手机
         */
        loginModel.setPhoneRequired(true);

        // The field is left untouched when there is no user info or its phone is empty.
        if (loginModel.getUserInfo() != null && !TextUtils.isEmpty(loginModel.getUserInfo().getPhone())) {
            phoneEdit.setText(loginModel.getUserInfo().getPhone());
        }
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.LOGIN_STYLE;
    }

}
