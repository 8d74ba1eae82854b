/*
 * Screen where the user types an email address. The layout supplies the input, the next button and
 * the title, and the title wording depends on whether LoginStore already holds an email. An
 * accepted entry is handed to the SetEmailPresenter created for this view, which reads the typed
 * address through getSubtitle; isInputValid reports whether that text is non-empty.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.PoiIdValidator;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.presenter.PresenterContracts;
import com.didi.unifylogin.presenter.SetEmailPresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.view.contract.EmailView;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.text.SimpleTextWatcher;
import com.didi.unifylogin.view.hundredthirtysixqveafzck.SubtitleView;

/**
 * 用来引导用户填写邮箱，填写完毕后点击下一步，交给control层处理
 */
public class NewEmailFragment extends BaseFragment implements EmailView {

    EditText emailInput;
    Button submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so no container layout params are applied to the root view.
        View v = inflater.inflate(R.layout.login_unify_fragment_input_new_email, null);
        emailInput = v.findViewById(R.id.et_email);
        submitButton = v.findViewById(R.id.btn_next);
        titleView = v.findViewById(R.id.tv_title);
        return v;
    }

    @Override
    protected void initData() {
        super.initData();
        // An empty stored email shows the first-time title; otherwise the wording for a
        // replacement email is used.
        titleView.setText(PoiIdValidator.isEmpty(LoginStore.getInstance().getEmail()) ? getString(R.string.login_unify_input_email_title) : getString(R.string.login_unify_input_new_email_title));
    }

    @Override
    public void bindListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting needs non-empty text that contains "@"; anything else, such as "abc",
                // only shows the enter-a-correct-email toast.
                if (!PoiIdValidator.isEmpty(getSubtitle()) && getSubtitle().contains("@") && isInputValid()) {
                    ((PresenterContracts.EmailSetPresenter) presenter).submitEmail();
                    new EventTracker("tone_p_x_login_confm_ck").send();
                } else {
                    showToast(rootView.getString(R.string.login_unify_input_right_email));
                }
            }
        });

        emailInput.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the next button on every edit through the base class's
                // refreshButton.
                refreshButton(submitButton);
            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_NEW_EMAIL;
    }

    protected PresenterContracts.EmailSetPresenter createPresenter() {
        // The presenter built here is what the click handler casts to EmailSetPresenter.
        return new SetEmailPresenter(this, rootView);
    }

    /**
     * 外层通过这个方法取得邮箱信息
     */
    @Override
    public String getSubtitle() {
        // Returns null before onCreateView has bound the input.
        if (emailInput != null){
            return emailInput.getText().toString();
        }
        return null;
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.DEFAULT_STYLE;
    }

    @Override
    public boolean isInputValid() {
        return !PoiIdValidator.isEmpty(getSubtitle());
    }
}
