/*
 * Sign-in kit: shows the page of a step in the host
 * activity, handing on the flow's messenger.
 */
package com.didi.unifylogin.base.manager;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.base.view.AbsLoginBaseActivity;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.base.view.BaseView;
import com.didi.unifylogin.utils.LoginState;

import java.util.EnumMap;
import java.util.Map;

public final class FragmentSwitcher {
    private static final String VIEWS = "com.didi.unifylogin.view.";
    private static final Map<LoginState, String> PAGES = new EnumMap<>(LoginState.class);

    static {
        PAGES.put(LoginState.STATE_FORGET_CELL, VIEWS + "ForgetCellFragment");
        PAGES.put(LoginState.STATE_PRE_SET_CELL, VIEWS + "PreSetCellFragment");
        PAGES.put(LoginState.STATE_INPUT_PHONE, VIEWS + "noticeLayout");
        PAGES.put(LoginState.STATE_BIND_THIRD_PHONE, VIEWS + "ThirdPhoneFragment");
        PAGES.put(LoginState.STATE_CODE, VIEWS + "VerifyCodeFragment");
        PAGES.put(LoginState.STATE_PASSWORD, VIEWS + "PasswordFragment");
        PAGES.put(LoginState.STATE_SET_PWD, VIEWS + "SetPasswordFragment");
        PAGES.put(LoginState.STATE_EMAIL_ACTION, VIEWS + "EmailActionFragment");
        PAGES.put(LoginState.STATE_ONE_KEY, VIEWS + "OneKeyLoginFragment");
        PAGES.put(LoginState.STATE_CONFIRM_SNATCH, VIEWS + "ChangeCodeFragment");
        PAGES.put(LoginState.STATE_VERIFY_EMAIL, VIEWS + "VerifyEmailFragment");
        PAGES.put(LoginState.STATE_NEW_PHONE, VIEWS + "NewPhoneFragment");
        PAGES.put(LoginState.STATE_NEW_CODE, VIEWS + "NewCodeFragment");
        PAGES.put(LoginState.STATE_PRE_CERTIFICATION, VIEWS + "PreCertificationFragment");
        PAGES.put(LoginState.STATE_CERTIFICATION, VIEWS + "CertificationFragment");
        PAGES.put(LoginState.STATE_INFO_ACTION, VIEWS + "InputInfoFragment");
        PAGES.put(LoginState.STATE_NAME_ACTION, VIEWS + "NameActionFragment");
        PAGES.put(LoginState.STATE_NEW_EMAIL, VIEWS + "NewEmailFragment");
        PAGES.put(LoginState.STATE_PRE_FACE, VIEWS + "PreFaceFragment");
        PAGES.put(LoginState.STATE_RESET_PWD, VIEWS + "ResetPasswordFragment");
    }

    private FragmentSwitcher() {
    }

    /** A new page for the step, or null when the step has none. */
    public static BaseFragment create(LoginState state) {
        String name = PAGES.get(state);
        if (name == null) {
            return null;
        }
        try {
            return (BaseFragment) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.e("FragmentSwitcher", "Cannot create page " + name + " for " + state, e);
            return null;
        }
    }

    public static void transform(LoginState current, LoginState target, BaseView view) {
        if (!(view instanceof Fragment)) {
            return;
        }
        Fragment page = (Fragment) view;
        if (page.getActivity() instanceof AbsLoginBaseActivity) {
            ((AbsLoginBaseActivity) page.getActivity()).showPage(target, view.getMessenger());
        }
    }
}
