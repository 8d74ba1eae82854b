/*
 * Drives a pay-password verification page. start picks the cashier view when verifyPwdParams come
 * from source 1 with agreement params, saving the parsed agreement to SecretFreeConfig; otherwise
 * it uses the plain password view. It then shows loading, initialises PayNetClient, fetches an
 * encryption key if none is stored, and requests control info, which decides whether to prompt for
 * setting a password, report a lock or refresh the key. verifyPassword submits the entered
 * password and hands a successful response to the subclass through onVerifySuccess. Failures are
 * shown on the view and recorded as tracking events. The screenshot event is posted true on start
 * and false on onStop.
 */
package com.fennevex.pay.pay.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.pay.R;
import com.fennevex.pay.pay.contract.PasswordEvents;
import com.fennevex.pay.pay.event.EventManager;
import com.fennevex.pay.pay.model.FinPayCtrlInfo;
import com.fennevex.pay.pay.model.FinPayEncKey;
import com.fennevex.pay.pay.model.pay.FinPaySDKVerifyPwdPageParams;
import com.fennevex.pay.pay.net.PayNetClient;
import com.fennevex.pay.pay.net.response.FinPayVerifyBaseResponse;
import com.fennevex.pay.pay.presenter.BasePresenter;
import com.fennevex.pay.pay.util.AgreementParser;
import com.fennevex.pay.pay.util.EncKeyStore;
import com.fennevex.pay.pay.util.OmegaUtils;
import com.fennevex.pay.pay.util.SecretFreeConfig;
import com.fennevex.pay.pay.util.TaskRunner;
import com.fennevex.pay.pay.view.FinPayPasswordView;
import com.fennevex.pay.pay.view.FinPayPasswordViewForCashier;
import com.fennevex.pay.pay.view.PasswordPageView;
import com.fennevex.pay.pay.view.errorstate.FinPayErrorStateView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public abstract class PasswordPresenter extends
        BasePresenter<PasswordPageView> implements PasswordEvents {
    /**
     * Page params read by start and given to PayNetClient.init. When they are null, start uses the
     * plain view.
     */
    protected FinPaySDKVerifyPwdPageParams verifyPwdParams;
    /**
     * Last control info parsed in requestCtrlInfo. It stays null until a response with data
     * arrives.
     */
    protected FinPayCtrlInfo ctrlInfo;
    /**
     * Same object as view once start has run.
     */
    protected PasswordPageView passwordView;
    protected static final int REQUEST_CODE_PAY_PASSWORD = 0x1001;
    protected static final int REQUEST_CODE_SET_PASSWORD = 0x1002;
    /**
     * Static, so it is shared by every instance in the process. The first failed key fetch clears
     * it and retries once. Nothing here sets it back, so later failures get no retry.
     */
    private static boolean refreshKeyRetryAllowed = true;

    /**
     * Passed to showError after a failed password submit. Dismissing clears loading and the error;
     * cancelling goes to onCancel.
     */
    protected FinPayErrorStateView.ErrorActionListener errorStateListener = new FinPayErrorStateView.ErrorActionListener() {
        @Override
        public void onCancel() {
            PasswordPresenter.this.onCancel();
        }

        @Override
        public void onDismiss() {
            view.hideLoading();
            view.hideError();
        }
    };

    @Override
    public void start() {
        // No attached stack means no context, so no view is built and no request goes out.
        if (getContext() == null) {
            return;
        }
        //判断是否是来自收银台免密支付
        if (verifyPwdParams != null && verifyPwdParams.agreementParams != null &&
                verifyPwdParams.source == 1) {
            SecretFreeConfig.getInstance().setAgreement(AgreementParser.parse(verifyPwdParams.
                    agreementParams));
            passwordView = new FinPayPasswordViewForCashier(getContext());
        } else {
            passwordView = new FinPayPasswordView(getContext());
        }
        passwordView.setPresenter(this);
        passwordView.setCloseDrawable(R.drawable.didipay_title_close);
        setView(passwordView);
        // Loading stays up until requestCtrlInfo answers. Its success path hides loading whether
        // or not data is present.
        view.showLoading();
        PayNetClient.getInstance().init(getContext(), verifyPwdParams);
        //检查秘钥
        if (EncKeyStore.getInstance(getContext()).getKey() == null) {
            refreshEncKey();
        }
        requestCtrlInfo();
        EventManager.getInstance().postEvent("didipay_event_screen_shot", true);
    }

    protected void requestCtrlInfo() {
        PayNetClient.getInstance().requestCtrlInfo(new PayNetClient.Callback() {
            @Override
            public void onSuccess(FinPayVerifyBaseResponse response) {
                view.hideLoading();
                if (response != null && response.data != null) {
                    // The response data is turned back into a JSON string with toString and parsed
                    // into FinPayCtrlInfo.
                    ctrlInfo = new Gson().fromJson(response.data.toString(),
                            FinPayCtrlInfo.class);
                    handleCtrlInfo(ctrlInfo);
                }
            }

            @Override
            public void onFailure(int errno, String error) {
                // Confirming the error reissues the same request, so the user can retry without
                // reopening the page.
                view.showError(errno, error,
                        new FinPayErrorStateView.ErrorConfirmListener() {
                            @Override
                            public void onConfirm() {
                                requestCtrlInfo();
                            }
                        });
            }
        });
    }

    /**
     * 处理云控结果
     */
    private void handleCtrlInfo(final FinPayCtrlInfo info) {
        // The three checks are independent: a missing password and a lock each show an error, and
        // the key refresh runs whenever either the flag or the key store asks for it.
        if (!info.has_pay_password) {
            //没有设置支付密码
            view.showError(-1,
                    getContext().getResources().getString(R.string.fin_pay_set_psd),
                    new FinPayErrorStateView.ErrorConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The result for REQUEST_CODE_SET_PASSWORD comes back to
                            // onActivityResult, which is empty here, so subclasses decide what
                            // happens after a password is set.
                            openWebPage((Activity) getContext(),
                                    info.set_password_url, REQUEST_CODE_SET_PASSWORD);
                        }
                    });
        }

        if (info.is_pay_password_locked) {
            //支付密码被锁
            view.showError(-1, info.display_message,
                    new FinPayErrorStateView.ErrorConfirmListener() {
                        @Override
                        public void onConfirm() {
                            onLocked();
                        }
                    });
        }

        // 需要刷新秘钥
        if (info.is_need_refresh_key || EncKeyStore.getInstance(getContext())
                .isRefreshNeeded()) {
            refreshEncKey();
        }

    }

    /**
     * 获取安全密码输入秘钥
     */
    private void refreshEncKey() {
        // The request is posted through TaskRunner rather than sent directly. A successful
        // response with data replaces the stored key; an empty one leaves the old key in place.
        TaskRunner.getInstance().post(new Runnable() {
            @Override
            public void run() {
                PayNetClient.getInstance().requestEncKey(new PayNetClient.Callback() {
                    @Override
                    public void onSuccess(FinPayVerifyBaseResponse response) {
                        if (response != null && response.data != null) {
                            FinPayEncKey key = new Gson().fromJson(response.data.toString(),
                                    FinPayEncKey.class);
                            if (key != null) {
                                EncKeyStore.getInstance(getContext()).setKey(key);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errno, String error) {
                        if (refreshKeyRetryAllowed) {
                            refreshKeyRetryAllowed = false;
                            // The retry posts a fresh task through this same method.
                            refreshEncKey();
                        }
                    }
                });
            }
        });

    }

    /**
     * Empty here. errorStateListener routes cancel to it, so subclasses override it to leave the
     * page.
     */
    @Override
    public void onCancel() {

    }

    /**
     * Called when the user confirms the locked-password error; empty here.
     */
    @Override
    public void onLocked() {
        //锁住
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onStop() {
        // Posts false to pair with the true posted in start.
        EventManager.getInstance().postEvent("didipay_event_screen_shot", false);
    }

    @Override
    public void verifyPassword(String password) {
        // Tracks the wait-screen event, shows loading and submits. Loading is cleared by
        // dismissing the error view or left to the subclass on success.
        HashMap<String, Object> paramMaps = new HashMap<>();
        OmegaUtils.addOmegaParams(paramMaps);
        OmegaUtils.trackEvent("fin_pay_xzf_resultwait_sw",
                paramMaps);
        view.showLoading();
        submitPassword(password);
    }

    /**
     * 提交安全密码(完成二次认证)
     */
    private void submitPassword(String password) {
        PayNetClient.getInstance().verifyPassword(password,
                new PayNetClient.Callback() {
                    @Override
                    public void onSuccess(FinPayVerifyBaseResponse response) {
                        // A reply that arrives but is not successful is tracked as a failure.
                        // Errno 70009 also triggers a key refresh before the error is shown with
                        // code 800.
                        if (response.isSuccess()) {
                            trackResult("fin_pay_xzf_entcode_ck", 1);
                            onVerifySuccess(response);
                        } else {
                            trackResult("fin_pay_xzf_entcode_ck", 0);
                            if (response.errno == 70009) {
                                refreshEncKey();
                            }
                            view.showError(800,
                                    response.errmsg, errorStateListener);
                        }
                    }

                    @Override
                    public void onFailure(int errno, String error) {
                        // Transport failures use the same 800 error display and also record errno
                        // and message through trackFailure.
                        view.showError(800, error,
                                errorStateListener);
                        trackFailure(errno, error);
                        trackResult("fin_pay_xzf_entcode_ck", 0);

                    }
                });

    }

    /**
     * 记录异常信息
     */
    private void trackFailure(int errno, String errmsg) {
        // Errno and message are serialised with Gson into one JSON object, which is sent as the
        // single toast parameter of the fail event.
        HashMap<String, Object> fail = new HashMap();
        fail.put("errno", errno);
        fail.put("errmsg", errmsg);
        String eventId = "fin_pay_xzf_fail_sw";
        String toast = new Gson().toJson(fail);
        HashMap<String, Object> paramMaps = new HashMap<>();
        paramMaps.put("toast", toast);
        OmegaUtils.addOmegaParams(paramMaps);
        OmegaUtils.trackEvent(eventId, paramMaps);
    }

    /**
     * 记录输入成功失败
     *
     * @param status 0-失败 1-成功
     */
    private void trackResult(String id, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("verifypaypwd_result", status);
        // display_secretfreepay is 0 unless the SecretFreeConfig status is "1". Then type 0 gives
        // 1 and any other type gives 2; for example, status "1" with type 3 logs 2.
        int display = 0;
        if (TextUtils.equals(com.fennevex.pay.pay.util.SecretFreeConfig.getInstance().getStatus(), "1")) {
            if (com.fennevex.pay.pay.util.SecretFreeConfig.getInstance().getType() == 0) {
                display = 1;
            } else {
                display = 2;
            }
        }
        map.put("display_secretfreepay", display);
        OmegaUtils.addOmegaParams(map);
        OmegaUtils.trackEvent(id, map);
    }

    /**
     * 用户验证密码成功时回调
     */
    protected abstract void onVerifySuccess(FinPayVerifyBaseResponse response);
}
