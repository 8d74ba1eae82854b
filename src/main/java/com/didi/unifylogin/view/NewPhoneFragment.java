package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.hundredthirtysixkfhbxuvo.ChangePhonePresenter;
import com.didi.unifylogin.presenter.contract.ChangePhoneContract;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.ui.ChangePhoneView;

/**
 * The set-cell step after the current number is confirmed: the new number, which next hands to the
 * presenter to check.
 */
public class NewPhoneFragment extends BaseFragment implements ChangePhoneView {
    protected EditText phoneInput;
    protected Button nextButton;

    @Override
    protected Presenter createPresenter() {
        return new ChangePhonePresenter(this, rootView);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_new_phone, container, false);
        phoneInput = view.findViewById(R.id.et_phone);
        nextButton = view.findViewById(R.id.btn_next);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        ((ChangePhonePresenter) presenter).onStart();
    }

    @Override
    public void bindListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChangePhoneContract) presenter).checkNewPhone();
            }
        });
    }

    @Override
    public String getInputText() {
        return phoneInput.getText().toString();
    }

    @Override
    public void setSubtitle(String subtitle) {
        setSubTitle(subtitle);
    }

    @Override
    public void setHint(CharSequence hint) {
        phoneInput.setHint(hint);
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_NEW_PHONE;
    }
}
