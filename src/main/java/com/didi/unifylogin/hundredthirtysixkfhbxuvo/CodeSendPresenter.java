/*
 * Requests a verification code for the current phone and applies the server's reply, as an
 * abstract base shared by presenters whose views show progress. sendCode builds a CodeMtParam with
 * the phone either encrypted or plain, sends it through LoginModel, and on reply writes the code
 * type, prompt and voice support into the shared messenger before updating the view. An errno of
 * 41002 instead stores the request details in messenger and moves to the captcha state.
 * getAccounts builds the fallback menu once, and onMenuItemClick looks up the chosen item's code
 * by index in that same list. A countdown helper, created on the first startCountDown, updates the
 * view each second and hides progress when it ends.
 */
package com.didi.unifylogin.hundredthirtysixkfhbxuvo;

import android.content.Context;
import android.text.TextUtils;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.base.model.LoginModel;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.base.hundredthirtysixkfhbxuvo.BasePresenter;
import com.didi.unifylogin.presenter.contract.CodeSendContract;
import com.didi.unifylogin.utils.CountDownHelper;
import com.didi.unifylogin.utils.CryptoUtils;
import com.didi.unifylogin.utils.EventTracker;
import com.didi.unifylogin.utils.LoginLogger;
import com.didi.unifylogin.utils.menu.MenuItem;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.contract.ProgressView;
import com.didichuxing.foundation.rpc.RpcClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取短信验证码，次逻辑多个页面共享
 */
public abstract class CodeSendPresenter<V extends ProgressView>
        extends BasePresenter<V>
        implements CodeSendContract, CountDownHelper.Listener {

    private static final int COUNTDOWN_SECONDS = 60;
    private static final long SECOND_MILLIS = 1000L;

    protected List<MenuItem> menuItems;
    private CountDownHelper countDownTimer;
    /**
     * Static, so every instance shares one value and the last constructor to see a positive
     * LoginApi limit sets it for all; it stays 35 until then.
     */
    private static int codeLength = 35;

    public CodeSendPresenter(V view, Context context) {
        super(view, context);
        // Zero or negative limits are ignored, leaving whatever value is already there.
        if (LoginApi.getMaxCodeLength() > 0) {
            codeLength = LoginApi.getMaxCodeLength();
        }
    }

    @Override
    public void switchToPassword() {
        setState(LoginState.STATE_PASSWORD);
        new EventTracker("tone_p_x_sms_getfail_ck").send();
    }

    @Override
    public void showLoading() {
        setScene(LoginScene.SCENE_RETRIEVE);
        setState(LoginState.STATE_CONFIRM_PHONE);
    }

    @Override
    public void onValidationChanged(boolean phoneValid, boolean macthed) {

    }

    @Override
    public String getPhone() {
        return this.messenger.getPhone();
    }

    @Override
    public int getCountryCode() {
        return CountryManager.getInstance().getCountryRule().country_id;
    }

    @Override
    public void setCodeType(int codeType) {
        messenger.setCodeType(codeType);
    }

    @Override
    public void startCountDown() {
        if (countDownTimer == null) {
            // 60 * 1000 = 60000 ms in total, ticking every 1000 ms; the helper is made once and
            // later calls restart the same one.
            countDownTimer = new CountDownHelper(COUNTDOWN_SECONDS * SECOND_MILLIS, SECOND_MILLIS, this);
        }
        countDownTimer.start();
    }

    @Override
    public void sendCode(final int codeType) {
        view.setError(null);
        CodeMtParam param = new CodeMtParam(context, getSceneCode())
                .setCodeType(codeType);
        if (LoginApi.isEncryptEnabled()) {
            param.setEncryptedPhone(CryptoUtils.encrypt(context, getPhone()));
        } else {
            param.setPhone(getPhone());
        }
        param.prepare();
        param.setContext(context);
        LoginModel.getInstance(context)
                .request(param, new RpcClient.Callback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((CodeMtResponse) o);
                    }

                    public void handleResponse(CodeMtResponse response) {
                        // Runs first on every reply, including a null one, so loading never stays
                        // visible.
                        view.hideLoading();
                        if (response == null) {
                            view.showError(R.string.login_unify_net_error);
                            return;
                        }
                        switch (response.errno) {
                            case 0:
                                // The reply's code_type replaces the one requested, so messenger
                                // holds the type the server actually used.
                                setCodeType(response.code_type);
                                messenger.setPrompt(response.prompt);
                                messenger.setVoiceSupport(response.voiceSupport);
                                //停掉loading
                                view.stopAnimation();
                                // Type 1 starts the view animation, type 2 shows the email hint,
                                // and any other type falls through to the SMS hint.
                                switch (response.code_type) {
                                    case 1:
                                        view.startAnimation();
                                        break;
                                    case 2:
                                        view.setHint(R.string.login_unify_send_email_code_success);
                                        break;
                                    default:
                                        view.setHint(R.string.login_unify_send_sms_code_success);
                                }
                                break;
                            // a captcha has to be passed before the code is sent
                            case 41002:
                                // Stores the requested codeType, not one from the reply, together
                                // with the current page as last state and the phone, before
                                // switching to captcha.
                                messenger.setCodeType(codeType);
                                messenger.setLastState(view.getPages());
                                messenger.setPhone(getPhone());
                                setState(LoginState.STATE_CAPTCHA);
                                break;
                            default:
                                // Shows the server's error text when it is non-empty, otherwise
                                // the generic network error string.
                                view.showError(TextUtils.isEmpty(response.error) ? context.getString(R.string.login_unify_net_error) : response.error);
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        view.hideLoading();
                        view.showError(R.string.login_unify_net_error);
                        e.printStackTrace();
                    }
                });
    }


    @Override
    public void onMenuItemClick(int index) {
        // index must be valid in the list getAccounts returns, or get throws
        // IndexOutOfBoundsException; the shown getAccounts adds only codes 1 and 3.
        LoginLogger.log("NowState:" + view.getPages() + " popUpMenu item click " + getAccounts().get(index).code);
        switch (getAccounts().get(index).code) {

            case 1:
                sendCode(1);
                new EventTracker("tone_p_x_codefail_byvcode_ck").send();
                break;

            case 2:
                showLoading();
                new EventTracker("tone_p_x_codefail_byid_ck").send();
                break;

            case 3:
                switchToEmailCode();
                new EventTracker("tone_p_x_codefail_byemail_ck").send();
                break;
            case 4:
                sendCode(4);
                new EventTracker("tone_p_x_codefail_bywhatsapp_ck").send();
                break;
            default:
        }
    }

    protected void switchToEmailCode() {
        setState(LoginState.STATE_EMAIL_CODE);
    }

    @Override
    public List<MenuItem> getAccounts() {
        // Built on first call only, so later changes to voice support or email in messenger do not
        // rebuild it; with voice allowed and no email the list is just [1].
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            if (messenger.canUseVoice()) {
                menuItems.add(new MenuItem(1, context.getString(R.string.login_unify_choice_voice)));
            }
            if (!TextUtils.isEmpty(messenger.getEmail())) {
                menuItems.add(new MenuItem(3, context.getString(R.string.login_unify_choice_email_code)));
            }
        }
        return menuItems;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down: 59999 ms left gives 59.
        int second = (int) (millisUntilFinished / SECOND_MILLIS);
        view.setCountdown(second);
    }

    @Override
    public void onFinish() {
        view.hideProgress();
    }
}
