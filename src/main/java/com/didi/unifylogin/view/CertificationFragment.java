/*
 * Collects a name, an optional last name and an ID number on a certification screen, then passes
 * control to a presenter chosen from the messenger's scene. createView binds the widgets, and
 * bindListeners gives each of the three inputs a watcher that refreshes the next button. The same
 * method sets a click handler that either shows a prompt or calls the presenter's onNextClick.
 * initView applies a hint from the login model and, when the current country id is 156, hides the
 * last-name row. getHint, getLastName and getMessage return the trimmed text of the three inputs.
 */
package com.didi.unifylogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.presenter.DefaultCertificationPresenter;
import com.didi.unifylogin.presenter.ForgetByIdPresenter;
import com.didi.unifylogin.presenter.PresenterContracts;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.customview.LoginNextButton;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.text.SimpleTextWatcher;

public class CertificationFragment extends BaseFragment implements ViewContracts.CertificationView {

    /**
     * These fields stay null until createView runs, which is why every getter and isInputFilled
     * checks them for null before use.
     */
    EditText idNumInput;
    EditText lastNameInput;
    EditText nameInput;
    TextView certificationNumHint;
    TextView lastNameHint;
    TextView nameHint;
    LoginNextButton nextButton;

    @Override
    protected Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Only SCENE_FORGETPWD selects ForgetByIdPresenter; every other scene falls through to
     * DefaultCertificationPresenter.
     */
    protected PresenterContracts.CertificationPresenter buildPresenter() {
        switch (getMessenger().getScene()) {
            case SCENE_FORGETPWD:
                return new ForgetByIdPresenter(this, rootView);
            default:
                return new DefaultCertificationPresenter(this, rootView);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_certification, container, false);
        // subTitleView is an inherited field, assigned here from this layout rather than declared
        // in this class.
        subTitleView = view.findViewById(R.id.tv_sub_title);
        nameInput = view.findViewById(R.id.et_name);
        lastNameInput = view.findViewById(R.id.et_last_name);
        idNumInput = view.findViewById(R.id.et_id_num);
        nextButton = view.findViewById(R.id.btn_next);
        lastNameHint = view.findViewById(R.id.tv_last_name_hint);
        nameHint = view.findViewById(R.id.tv_name_hint);
        certificationNumHint = view.findViewById(R.id.tv_certification_num_hint);

        return view;
    }

    @Override
    public void bindListeners() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With incomplete input and a non-null rootView, the prompt hint is shown and the
                // handler returns before the presenter or the tracking event is reached.
                if (!isInputValid() && rootView != null) {
                    setHint(rootView.getString(R.string.login_unify_input_info_title));
                    return;
                }
                ((PresenterContracts.CertificationPresenter) presenter).onNextClick();
                // The tracking event is sent only on the path that has already called onNextClick.
                new EventTracker("tone_p_x_login_confm_ck").send();
            }
        });

        // Each input gets its own watcher, so an edit in any of the three fields re-evaluates the
        // next button.
        lastNameInput.addTextChangedListener(new InputWatcher());
        nameInput.addTextChangedListener(new InputWatcher());
        idNumInput.addTextChangedListener(new InputWatcher());
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout's default hint text is kept unless the login model supplies a non-empty one.
        if (!TextUtils.isEmpty(loginModel.getCertificationHint())) {
            certificationNumHint.setText(loginModel.getCertificationHint());
        }

        // The null check guards the field access. With id 156, the last-name input becomes GONE,
        // so isInputFilled no longer requires it, and the name label switches to the certification
        // name hint.
        if (CountryManager.getInstance().getCurrentCountry() != null &&
            CountryManager.getInstance().getCurrentCountry().country_id == 156) {
            lastNameInput.setVisibility(View.GONE);
            lastNameHint.setVisibility(View.GONE);
            nameHint.setText(getText(R.string.login_unify_certification_name_hint));
        }
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CERTIFICATION;
    }

    @Override
    public String getHint() {
        String result = null;
        if (nameInput != null) {
            // The result is trimmed, so an input holding only spaces yields an empty string.
            result = nameInput.getText().toString().trim();
        }
        return result;
    }

    @Override
    public String getLastName() {
        String result = null;
        if (lastNameInput != null) {
            result = lastNameInput.getText().toString().trim();
        }
        return result;
    }

    @Override
    public String getMessage() {
        String result = null;
        if (idNumInput != null) {
            result = idNumInput.getText().toString().trim();
        }
        return result;
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.DEFAULT_STYLE;
    }

    @Override
    public boolean isInputValid() {
        return isInputFilled();
    }

    /**
     * A field is required only while it is non-null and VISIBLE, and one empty required field
     * makes the result false. For example, with country 156 the last name is hidden: a name of
     * "Li" and an empty ID give false, but filling the ID gives true.
     */
    private boolean isInputFilled() {
        boolean result = true;
        if (nameInput != null && nameInput.getVisibility() == View.VISIBLE) {
            result = !TextUtils.isEmpty(nameInput.getText()) && result;
        }
        if (lastNameInput != null && lastNameInput.getVisibility() == View.VISIBLE) {
            result = !TextUtils.isEmpty(lastNameInput.getText()) && result;
        }
        if (idNumInput != null && idNumInput.getVisibility() == View.VISIBLE) {
            result = !TextUtils.isEmpty(idNumInput.getText()) && result;
        }
        return result;
    }

    protected void adjustScroll(ScrollView scrollView) {

    }

    /**
     * This is an inner class, so it reads nextButton from the enclosing fragment each time the
     * text changes.
     */
    class InputWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            refreshButton(nextButton);
        }
    }
}
