/*
 * Drives the phone-number login screen: it binds a phone field, next button, agreement checkbox
 * and text, a country switcher and a grid of third-party logins, and passes user actions to the
 * LoginPhonePresenter built in createPresenter. onCreateView binds the views and may redirect at
 * once to the retrieve-password flow when the host activity is in the confirm-phone state.
 * initData then fills the titles, agreement text, skip button and third-party grid, and
 * bindListeners wires clicks, text changes and focus. The phone text with spaces stripped is the
 * value handed to loginModel and the presenter, and the agreement check state is mirrored into the
 * LoginStore singleton.
 */
package com.didi.unifylogin.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.thirdpartylogin.base.RecordResult2;
import com.didi.thirdpartylogin.base.ThirdPartyLoginType;
import com.didi.unifylogin.api.AgreementInfo;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.presenter.Presenter;
import com.didi.unifylogin.base.view.BaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.config.LoginConfig;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.presenter.LoginPhonePresenter;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.InputHelper;
import com.didi.unifylogin.utils.KeyboardUtils;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.RoleHelper;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.customview.CountrySwitchView;
import com.didi.unifylogin.view.adpter.ThirdPartyAdapter;
import com.didi.unifylogin.view.contract.PhoneLoginView;

import java.util.Iterator;
import java.util.List;

public class noticeLayout extends BaseFragment implements PhoneLoginView {

    /**
     * 选择Fragment关联的Activity
     */
    private OneLoginActivity activity;


    protected RelativeLayout thirdPartyHintLayout;     // 第三方选择提示信息

    protected GridView thirdPartyGrid;

    protected TextView otherWayView;  // 使用其他方式登录

    protected LinearLayout lawLayout;      // 政策法规layout<协议 多个 合并>

    protected LinearLayout lawCheckLayout;

    protected CountrySwitchView countrySwitchView;     // 国家信息切换组件

    protected TextView lawText;                        // 协议 文案

    protected EditText phoneEdit;

    protected Button nextButton;

    private int phoneInputState;

    protected View lineView;                     // 输入框下方的线

    protected android.widget.CheckBox lawCheckBox;     // 协议勾选框


    // 当前可选的角色列表
    List<GateKeeperResponse.Role> roles;


    @Override
    protected Presenter createPresenter() {
        // Presenter creation goes through the protected bindPresenter so a subclass can override
        // which presenter is built.
        return bindPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {


        View rootView = inflater.inflate(R.layout.login_unify_fragment_phone, container, false);


        // The subtitle is set here only when the title helper for the current loginModel returns
        // non-empty text; initData also sets the subtitle, so whichever of the two runs later
        // wins.
        String title = LoginApi.getTitleHelper(loginModel).getTitle(this.rootView);
        if (!TextUtils.isEmpty(title)) {
            setSubtitle((CharSequence) title);
        }

        phoneEdit = rootView.findViewById(R.id.et_phone);
        nextButton = rootView.findViewById(R.id.btn_next);
        otherWayView = rootView.findViewById(R.id.tv_other_way);

        lawLayout = rootView.findViewById(R.id.ll_law);
        lawCheckBox = rootView.findViewById(R.id.cb_law);
        lawText = rootView.findViewById(R.id.tv_law);
        lawCheckLayout = rootView.findViewById(R.id.ll_cb_law);

        lineView = rootView.findViewById(R.id.v_line);

        thirdPartyHintLayout = rootView.findViewById(R.id.rl_third_party_hint);
        thirdPartyGrid = rootView.findViewById(R.id.gv_third_party);

        countrySwitchView = rootView.findViewById(R.id.country_switch_view);
        // The country switcher is initialised as soon as it is found, before any listener or data
        // setup touches it.
        countrySwitchView.init();

        // Activity 处于确认手机号状态时，转入手机号不可用流程
        delayGotoConfirmFragment();
        return rootView;
    }

    /**
     * Acts only when the host is a OneLoginActivity whose current state code equals confirm-phone.
     * It then sends the retrieve-password request and moves the activity back to the input-phone
     * state, so the condition is false the next time the view is created.
     */
    public void delayGotoConfirmFragment() {
        if (getActivity() instanceof OneLoginActivity) {
            activity = (OneLoginActivity) getActivity();

            if (activity.getCurrentState() == LoginState.STATE_CONFIRM_PHONE.getCode()) {

                LoginLogger.log(logTag + " delayGotoConfirmFragment");

                // loginModel must hold the stripped phone before onRetrievePassword is called; the
                // other-way click handler keeps the same order.
                loginModel.setPhone(getRoleLabel());
                ((LoginPhonePresenter) presenter).onRetrievePassword();
                new EventTracker("tone_p_x_phoe_unavail_ck").send();
                activity.gotoState(LoginState.STATE_INPUT_PHONE.getCode());
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // First visibility pass for the agreement row; setupAgreementText and then setEnabled
        // below write it again, so the setEnabled call decides the final state.
        lawLayout.setVisibility(TextUtils.isEmpty(LoginApi.getLawText()) ? View.GONE : View.VISIBLE);

        // Two-line title: the input-phone title string, a newline, then the app name read from the
        // theme attribute.
        setTitle((CharSequence) (getString(R.string.login_unify_inputphone_title) + ("\n" + getThemeAttrString(rootView, R.attr.login_unify_app_name))));
        setSubtitle((CharSequence) getString(R.string.login_unify_inputphone_subtitle));

        // 协议默认选中
        if (LoginApi.isLawDefaultChecked()) {
            // Only ever sets the flag to true; when default-checked is off, the stored flag keeps
            // whatever value it already had.
            LoginStore.getInstance().setLawChecked(true);
        }

        setupAgreementText();

        // Restores a phone number kept in loginModel, so returning to this screen shows what was
        // typed before.
        if (!TextUtils.isEmpty(loginModel.getPhone())) {
            phoneEdit.setText(loginModel.getPhone());
        }
        if (LoginApi.isJumpEnabled()) {
            setSkipVisible(true);
            setSkipText((CharSequence) getString(R.string.login_unify_jump));
            setSkipClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSkip();
                }
            });
        }

        // setEnabled only toggles the agreement row's visibility; this is the last visibility
        // write for that row in initData.
        setEnabled(LoginApi.isAgreementVisible());

        setOtherWayVisibility(LoginApi.isOtherWayVisible());

        showThirdPartyLogins(LoginConfig.isThirdPartyEnabled());
    }

    /**
     * Shows one grid cell per third-party login. When thirdPartyEnable is false, entries marked
     * hidden are removed in place from the list getSocialAccounts returned. The grid then gets one
     * column per remaining entry, so all sit in a single row: for example, 3 accounts with 1
     * hidden and the flag off gives 2 columns.
     */
    public void showThirdPartyLogins(boolean thirdPartyEnable) {
        // 初始化
        RecordResult2.init();

        // With no presenter or no accounts, the grid and hint keep the visibility they were given
        // elsewhere.
        if (presenter == null || ((LoginPhonePresenter) presenter).getSocialAccounts() == null
                || ((LoginPhonePresenter) presenter).getSocialAccounts().size() <= 0) {
            return;
        }

        final List<ThirdPartyLoginType> thirdPartyAccounts = ((LoginPhonePresenter) presenter).getSocialAccounts();
        // 移除隐藏的第三方
        if (!thirdPartyEnable) {
            Iterator<ThirdPartyLoginType> iterator = thirdPartyAccounts.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isHidden()) {
                    iterator.remove();
                }
            }
        }

        final int accountSize = thirdPartyAccounts.size();
        // Every entry may have been hidden and removed, leaving nothing to show.
        if (accountSize <= 0) {
            return;
        }
        thirdPartyGrid.setVisibility(View.VISIBLE);
        thirdPartyHintLayout.setVisibility(View.VISIBLE);
        thirdPartyGrid.setNumColumns(accountSize);

        // The click handler reads from the same filtered list the adapter was given, so a clicked
        // position maps to the matching account.
        ThirdPartyAdapter adapter = new ThirdPartyAdapter(rootView, new ThirdPartyAdapter.OnLoginClickListener() {
            @Override
            public void onLoginClick(int position) {
                ThirdPartyLoginType account = thirdPartyAccounts.get(position);
                // An unavailable account only shows an error toast, but the tracking event below
                // is sent in both cases.
                if (account.isAvailable()) {
                    ((LoginPhonePresenter) presenter).loginWith(account);
                } else {
                    showToast(rootView.getResources().getString(R.string.login_unify_onekey_get_token_error));
                }
                new EventTracker("tone_p_x_login_social_ck", account).send();
            }
        }, thirdPartyAccounts);

        thirdPartyGrid.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {

        // 协议 checkbox点击
        lawCheckLayout.findViewById(R.id.ll_cb_law).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginStore.getInstance().setLawChecked(!lawCheckBox.isChecked());
                lawCheckBox.setChecked(!lawCheckBox.isChecked());
            }
        });

        // 下一步
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginLogger.log(logTag + " nextBtn click");
                // An empty stripped phone shows a hint instead of calling the presenter.
                if (TextUtils.isEmpty(getRoleLabel())) {
                    setHint(getString(R.string.login_unify_input_phone_title));
                } else {
                    ((LoginPhonePresenter) presenter).onLoginClick();
                    new EventTracker("tone_p_x_login_confm_ck").send();
                }
            }
        });

        // 无法获取到手机号呢？
        otherWayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginLogger.log(logTag + " retrieveTv click");
                // Copies the phone into loginModel before asking the presenter for the
                // retrieve-password flow.
                loginModel.setPhone(getRoleLabel());
                ((LoginPhonePresenter) presenter).onRetrievePassword();
                new EventTracker("tone_p_x_phoe_unavail_ck").send();
            }
        });

        // 协议选中
        lawCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time this runs, a direct tap has already toggled the box, so the store
                // gets the new state; the event reports 1 for checked and 0 for unchecked.
                LoginStore.getInstance().setLawChecked(lawCheckBox.isChecked());
                new EventTracker("kf_reg_law_policy_bt_ck").addParam("result", lawCheckBox.isChecked() ? 1 : 0).send();
            }
        });

        phoneEdit.addTextChangedListener(new InputHelper.ButtonTextWatcher(nextButton) {
            @Override
            public void onTextChanged(String input) {
                // Every text change recomputes whether the next button is enabled.
                updateButtonState(nextButton);
            }
        });

        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The underline colour follows focus, while the phone input type and keyboard
                // focus are reapplied on both focus gain and focus loss.
                lineView.setBackgroundColor(getResources().getColor(hasFocus ? R.color.login_unify_color_edittext_line_input : R.color.login_unify_color_edittext_line_no_input));

                phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                KeyboardUtils.focusInput(rootView, phoneEdit);
            }
        });
    }

    /**
     * Moves the content block up by animating its top margin from contentTopMargin to 60 pixels
     * less over 300 ms (e.g. 200 to 140). When the animation ends, it sets the phone input type
     * and focuses the field with the keyboard.
     */
    private void animateTopMargin() {

        ValueAnimator valueAnimator = ValueAnimator.ofInt(contentTopMargin, contentTopMargin - 60);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                // The layout params are written back on every frame so each new margin value takes
                // effect.
                linearParams.topMargin = (Integer) animation.getAnimatedValue(); //topMargin由动画控制
                contentLayout.setLayoutParams(linearParams);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                KeyboardUtils.focusInput(rootView, phoneEdit);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300L);
        set.play(valueAnimator);
        set.start();
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_INPUT_PHONE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the text to itself and then moving the caret to the end leaves the cursor
        // after the last character when the screen resumes.
        phoneEdit.setText(phoneEdit.getText());
        phoneEdit.setSelection(phoneEdit.getText().length());
    }

    @Override
    public String getRoleLabel() {
        // Returns the field's text with spaces removed; before the views are bound it returns
        // null.
        if (phoneEdit != null) {
            return InputHelper.PhoneUtil.stripSpaces(phoneEdit.getText().toString());
        }
        return null;
    }

    @Override
    public void setPhone(String phone) {
        if (phoneEdit != null) {
            phoneEdit.setText(phone);
        }
    }

    public void setCountrySwitchVisible(boolean visible) {
        // GONE also frees the space the switcher took in the layout.
        countrySwitchView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOtherWayVisibility(boolean visibility) {
        if (otherWayView != null) {
            if (visibility) {
                otherWayView.setVisibility(View.VISIBLE);
            } else {
                otherWayView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setRoles(final List<GateKeeperResponse.Role> roles) {
        // The field is updated even when the item list is null and no role list is shown.
        this.roles = roles;
        List<RoleHelper.RoleItem> items = RoleHelper.toRoleItems(roles);
        if (items == null) {
            return;
        }
        RoleHelper.showRoleList(rootView, items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The role id goes to LoginStore only when the position falls within the stored
                // list; the presenter is then told the clicked role's login type.
                if (position < noticeLayout.this.roles.size()) {
                    int role = roles.get(position).id;

                    LoginStore.getInstance().setRoleId(role);

                    LoginLogger.log(logTag + " selectDoubleIdentity role:" + role);
                }
                ((LoginPhonePresenter) presenter).onModeSelected(roles.get(position).login_type);

            }
        }, null);

        // Sent after the role list has been requested, once per setRoles call that gets past the
        // null check.
        new EventTracker("tone_p_x_login_role_sw").send();

    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only toggles the agreement row's visibility; no other view is enabled or disabled.
        lawLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isLawAccepted() {
        // Counts as accepted whenever the checkbox or its row is not visible; otherwise the
        // checkbox state decides. For example, with lawLayout GONE this returns true even when the
        // box is unchecked.
        return (lawCheckBox.getVisibility() != View.VISIBLE || lawLayout.getVisibility() != View.VISIBLE) || lawCheckBox.isChecked();
    }

    @Override
    public boolean isKeyboardShown() {
        String phone = InputHelper.PhoneUtil.stripSpaces(getRoleLabel());

        if (phoneEdit == null) {
            return false;
        }

        // True only when the field has text and the stripped number passes isValidPhone.
        boolean shown = !TextUtils.isEmpty(phoneEdit.getText()) && InputHelper.PhoneUtil.isValidPhone(phone);
        return shown;
    }

    @Override
    public void refreshRoles() {
        // 第三方
        thirdPartyGrid.setVisibility(View.GONE);
        // Hides both the third-party grid and its hint row.
        thirdPartyHintLayout.setVisibility(View.GONE);
    }

    @Override
    public void clearRoles() {
        // Checks the agreement box without writing to LoginStore, unlike the click handlers above.
        lawCheckBox.setChecked(true);
    }

    @Override
    public SpannableStringBuilder getRoleSummary() {
        // Builds the agreement sentence: the agree prefix, then each agreement title. The list is
        // read from LoginApi; if it is null or empty, only the prefix is returned.
        String agree_str = getString(R.string.login_unify_str_agree);

        SpannableStringBuilder summary = new SpannableStringBuilder(agree_str);

        List<AgreementInfo.Item> list = LoginApi.getAgreements();
        if (list == null || list.isEmpty()) {
            return summary;
        }

        for (int i = 0; i < list.size(); ++i) {
            AgreementInfo.Item item = list.get(i);
            int start = summary.length();
            summary.append(item.getTitle());
            int end = summary.length();
            // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as separators and the next
            // title, from picking up this title's colour or link.
            summary.setSpan(new ForegroundColorSpan(item.getColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            summary.setSpan(new BaseFragment.LinkSpan(item.getUrl()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For n titles, the first separator follows items 0 to n-3, and a different joiner
            // follows item n-2; nothing follows the last item. With three titles this gives A,
            // separator, B, joiner, C; a single title gets no separator.
            if (i < list.size() - 2) {
                summary.append("\u3001");
            } else if (i < list.size() - 1) {
                summary.append("\u548c");
            }
        }
        return summary;
    }

    private void setupAgreementText() {
        SpannableStringBuilder summary = getRoleSummary();

        updateLawVisibility(summary);
        if (lawText != null) {
            // LinkMovementMethod is needed for the link spans to receive clicks, and the
            // transparent highlight hides the press highlight on tapped links.
            lawText.setMovementMethod(LinkMovementMethod.getInstance());
            lawText.setHighlightColor(getResources().getColor(android.R.color.transparent));
            lawText.setText(summary);
        }
    }

    private void updateLawVisibility(SpannableStringBuilder summary) {
        if (summary == null) {
            return;
        }
        // The row is visible only when the summary has any text.
        lawLayout.setVisibility(summary.toString().length() > 0 ? View.VISIBLE : View.GONE);
    }


    protected LoginPhonePresenter bindPresenter() {

        // Logs the messenger's scene number, then builds the presenter with this view and the
        // inherited rootView.
        LoginLogger.log(logTag + " bindPresenter preScene:" + getMessenger().getScene().getSceneNum());
        return new LoginPhonePresenter(this, rootView);
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.LOGIN_STYLE;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public boolean isTitleVisible() {
        return false;
    }
}
