/*
 * Asks the user to type an email, shown alongside a hidden email and a list built from the
 * messenger's email list. The presenter depends on the scene: ForgetByEmailPresenter for
 * SCENE_FORGETPWD, EmailSignInPresenter otherwise. Typing refreshes the next button. A click
 * either shows a prompt when PoiIdValidator rejects the text, or calls onNextClick and then sends
 * a tracking event.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.one.unifylogin.login.R;
import com.didi.sdk.util.PoiIdValidator;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.hundredthirtysixkfhbxuvo.EmailSignInPresenter;
import com.didi.unifylogin.presenter.ForgetByEmailPresenter;
import com.didi.unifylogin.presenter.PresenterContracts;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginNextButton;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.text.SimpleTextWatcher;
import com.didi.unifylogin.view.adpter.EmailExportListAdapter;

public class VerifyEmailFragment extends BaseFragment implements ViewContracts.HintView {
    EditText emailInput;
    LoginNextButton nextButton;
    RecyclerView exportList;
    TextView hideEmailText;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    protected PresenterContracts.EmailVerifyPresenter buildPresenter() {
        switch (getMessenger().getScene()) {
            case SCENE_FORGETPWD:
                return new ForgetByEmailPresenter(this, rootView);
            default:
                return new EmailSignInPresenter(this, rootView);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_verify_email, container, false);
        emailInput = view.findViewById(R.id.et_email);
        nextButton = view.findViewById(R.id.btn_next);
        hideEmailText = view.findViewById(R.id.tv_hide_email);
        exportList = view.findViewById(R.id.rv_export);
        // The adapter receives the messenger's email list at view creation. A RecyclerView needs
        // both the adapter and the layout manager set before it lays out any rows.
        exportList.setAdapter(new EmailExportListAdapter(getHostActivity(), getMessenger().getEmailList()));
        exportList.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // This runs after createView has bound hideEmailText, so the view is non-null here.
        hideEmailText.setText(getMessenger().getHiddenEmail());
    }

    @Override
    public void bindListeners() {
        emailInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshButton(nextButton);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the certification screen, invalid input always stops here, even when
                // rootView is null; the hint is shown only when rootView exists.
                if (!isInputValid()) {
                    if (rootView == null) {
                        return;
                    }
                    setHint(rootView.getString(R.string.login_unify_input_right_email));
                    return;
                }
                ((PresenterContracts.EmailVerifyPresenter) presenter).onNextClick();
                new EventTracker("tone_p_x_login_confm_ck").send();
            }
        });
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_VERIFY_EMAIL;
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.DEFAULT_STYLE;
    }

    @Override
    public boolean isInputValid() {
        // The text is validated exactly as typed, because getHint does not trim it.
        String input = getHint();

        return !(PoiIdValidator.isInvalidEmail(input));
    }

    @Override
    public String getHint() {
        String result = null;
        if (emailInput != null) {
            // No trim is applied here, so surrounding spaces are passed both to the validator and
            // to any caller of getHint.
            result = emailInput.getText().toString();
        }
        return result;
    }
}
