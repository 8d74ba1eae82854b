/*
 * Drives the phone-change screen. On start it copies LoginApi's subtitle and hint into the view
 * when they are non-empty. On submit it compares the normalized input with the stored old number.
 * A match shows a toast and leaves the screen as it is; otherwise the new number goes into the
 * shared messenger before the state moves to STATE_NEW_CODE.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.sdk.util.ToastHelper;
import com.didi.unifylogin.presenter.contract.ChangePhoneContract;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.phone.PhoneUtils;
import com.didi.unifylogin.view.ui.ChangePhoneView;

/**
 * 更换手机号Presenter
 *
 */
public class ChangePhonePresenter extends BasePresenter<ChangePhoneView> implements ChangePhoneContract {

    public ChangePhonePresenter(ChangePhoneView view, Context context) {
        super(view, context);
    }

    @Override
    public void onStart() {
        super.onStart();
        String subTitle = LoginApi.getInstance().getSubtitle(context);
        // A null or empty value leaves the view's own subtitle in place; the hint check below
        // works the same way.
        if (!TextUtils.isEmpty(subTitle)) {
            view.setSubtitle(subTitle);
        }

        String hint = LoginApi.getInstance().getHint(context);
        if (!TextUtils.isEmpty(hint)) {
            view.setHint(hint);
        }
    }

    /**
     * 判断新号码是新号码
     */
    @Override
    public void checkNewPhone() {
        // The comparison uses the normalized input, not the raw text.
        String newPhone = PhoneUtils.normalize(view.getInputText());
        String oldPhone = LoginApi.getInstance().getOldPhone(context);
        // When no old phone is stored, nothing can match, so any input goes on to the code step.
        if (oldPhone != null && oldPhone.equals(newPhone)) {
            ToastHelper.show(view.getHostActivity(), R.string.login_unify_str_input_new_phone);
        } else {
            // The number is stored before the state switch, so it is already set when
            // STATE_NEW_CODE takes over.
            messenger.setPhone(newPhone);
            setState(LoginState.STATE_NEW_CODE);
        }
    }
}
