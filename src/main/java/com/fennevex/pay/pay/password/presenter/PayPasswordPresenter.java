/*
 * Drives a payment password page: start prepares verification params, and a successful password
 * check hands the returned token to PayResultPoller, whose listener turns each outcome into a
 * success or error state on the view. The token is then saved if the agreement manager asks for
 * it. Each error screen carries a tag (btnView or queryEndEvent), and the primary button uses that
 * tag and the error number to decide what happens next. setData should supply a FinPayGetPayInfo
 * first; until then the URL and pay-type lookups return "".
 */
package com.fennevex.pay.pay.password.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.pay.R;
import com.fennevex.pay.pay.FinPayPageSDK;
import com.fennevex.pay.pay.FinPayStateHolder;
import com.fennevex.pay.pay.FinPayTask;
import com.fennevex.pay.pay.PayResultPoller;
import com.fennevex.pay.pay.event.EventManager;
import com.fennevex.pay.pay.model.FinPayAgreementInfo;
import com.fennevex.pay.pay.model.FinPayGetPayInfo;
import com.fennevex.pay.pay.model.pay.FinPaySDKCode;
import com.fennevex.pay.pay.model.pay.FinPaySDKVerifyPwdPageParams;
import com.fennevex.pay.pay.net.FinPayRepository;
import com.fennevex.pay.pay.net.FinPayTokenRepository;
import com.fennevex.pay.pay.net.response.FinPayVerifyBaseResponse;
import com.fennevex.pay.pay.presenter.impl.PasswordPresenter;
import com.fennevex.pay.pay.util.FinPayAgreementManager;
import com.fennevex.pay.pay.util.OmegaUtils;
import com.fennevex.pay.pay.util.UiThreadHandler;
import com.fennevex.pay.pay.view.PayPasswordView;
import com.fennevex.pay.pay.view.errorstate.FinPayErrorStateView;

import java.util.HashMap;
import java.util.Map;

public class PayPasswordPresenter extends PasswordPresenter {

    /**
     * Step codes passed to dispatchResult: STEP_VERIFY shows verification again, and STEP_RETRY is
     * sent only from a prepay error numbered 444.
     */
    public static final int STEP_VERIFY = 12289;
    public static final int STEP_RETRY = 12290;
    public static final int noticeLayout = 12291;

    /**
     * Stays null until setData receives a non-null value, and both helpers that read extra_info
     * fall back to "" while it is null.
     */
    private FinPayGetPayInfo payInfo;

    /**
     * Tag values given as showError's first argument; the primary click compares against them, so
     * they must stay distinct.
     */
    private final String btnView = "didipay_query_prepay_error";

    private final String queryEndEvent = "didipay_query_end";

    public PayPasswordPresenter() {
    }

    @Override
    public void start() {
        // A fresh params object is built on every start and filled with the repository token
        // before the superclass start runs.
        verifyPwdParams = new FinPaySDKVerifyPwdPageParams();
        verifyPwdParams.token = FinPayRepository.getInstance().getToken();
        super.start();
    }

    @Override
    public void setData(Object data) {
        // Null is ignored and the previous payInfo is kept; a non-null object of another type
        // throws ClassCastException.
        if (data != null) {
            payInfo = (FinPayGetPayInfo) data;
        }
    }

    @Override
    public void showPasswordPage() {
        dispatchResult(this ,4354 , STEP_VERIFY, null, true);
    }

    @Override
    public void confirmPay() {
        // Uses request code 4097, which onActivityResult also checks. The callback restores the
        // state holder from its own saved params and callback, then shows content and clears the
        // password input; getContext must be an Activity.
        openWebPage((Activity) getContext(), forgetPwdUrl(), 4097, new FinPayPageSDK.PageCallback() {
            @Override
            public void onResult(FinPaySDKCode code, String message, Map extraMsg) {
                FinPayStateHolder.getInstance().restoreState(FinPayStateHolder.getInstance().getPayParams(), FinPayStateHolder.getInstance().getCallback());
                finishLoading();
                ((PayPasswordView) view).resetPasswordInput();
            }
        });
    }

    @Override
    public void setPasswordEnabled(boolean enabled) {
        // Only the agreement checkbox state changes here.
        FinPayAgreementManager.getInstance().setChecked(enabled);
    }

    @Override
    public void openAgreement() {
        FinPayAgreementInfo info = FinPayAgreementManager.getInstance().getAgreementInfo();
        // Returns silently when there is no agreement info or its URL is empty; otherwise the page
        // opens with the current repository token.
        if (info == null){
            return;
        }
        if (TextUtils.isEmpty(info.getAgreementUrl())) {
            return;
        }
        String token = FinPayRepository.getInstance().getToken();
        FinPayPageSDK.openNativeWeb((Activity) getContext(), info.getAgreementUrl(), token, null);
    }

    private String forgetPwdUrl() {
        if (payInfo == null) {
            return "";
        }

        if (payInfo.extra_info == null) {
            return "";
        }
        String url = "";
        url += payInfo.extra_info.forget_pwd_url;
        return url;
    }
    /**
     * 密码校验返回后，用返回的 token 查询支付结果
     *
     * @param model 响应
     */
    @Override
    protected void onVerifySuccess(FinPayVerifyBaseResponse model) {
        // A null model or missing data gives a null token, which is still passed on to query and
        // save.
        String token = (model != null && model.data != null) ? model.data.optString("token") : null;
        queryPayResult(token);
    }

    private void saveToken(String token) {
        FinPayAgreementManager payModel = FinPayAgreementManager.getInstance();
        // Skips everything unless the manager requests saving; the token is committed before
        // onTokenSaved is called.
        if (!payModel.needSaveToken()) {
            return;
        }
        FinPayTokenRepository.getInstance().setToken(token);
        FinPayTokenRepository.getInstance().commit();
        FinPayAgreementManager.getInstance().onTokenSaved();
    }

    private void queryPayResult(final String token){
        // The listener is set before the query starts so that it is in place for every outcome.
        PayResultPoller.getInstance().setListener(new PayResultPoller.Listener() {
            @Override
            public void onPrepayError(int errNo, String errMsg) {
                // Error 607 goes through onLessBalance in both callbacks; other prepay errors keep
                // their number and message under the btnView tag.
                if (errNo == 607) {
                    onLessBalance(errNo, errMsg);
                } else {
                    showError(btnView, errNo, errMsg);
                }
            }

            @Override
            public void onSuccess() {
                showSuccess();
                trackEvent("fin_pay_xzf_sus_sw");
                // The completion event is posted 2000 ms after the success state is shown.
                UiThreadHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String pageEvent = "didipay_event_pay_completion";
                        EventManager.getInstance().postEvent(pageEvent, null);
                    }
                }, 2000L);
            }

            @Override
            public void onQueryFailed(int errNo, String errMsg) {
                if (errNo == 607) {
                    onLessBalance(errNo, errMsg);
                } else {
                    // Other query failures drop the server number and message and show error
                    // number 0 with a local string, so the primary click retries polling.
                    showError(queryEndEvent, 0, getContext().getResources().getString(R.string.fin_pay_query_error));
                }
            }
        });
        FinPayRepository.getInstance().queryPayResult(token,getPayTypeDetail());

        // Runs right after the query is issued, whatever its later outcome.
        saveToken(token);
    }

    private void onLessBalance(int errNo, String errMsg) {
        HashMap<String, Object> params = new HashMap<>();
        OmegaUtils.addOmegaParams(params);
        OmegaUtils.trackEvent("fin_pay_xzf_lessbalance_sw", params);
        // Keeps 607 under the queryEndEvent tag, so the primary click notifies the pay listener
        // and finishes the Activity.
        showError(queryEndEvent, errNo, errMsg);
    }

    private void trackEvent(String eventKey) {
        HashMap<String, Object> params = new HashMap<>();
        OmegaUtils.addOmegaParams(params);
        OmegaUtils.trackEvent(eventKey, params);
    }

    private String getPayTypeDetail() {
        if (payInfo == null) {
            return "";
        }

        if (payInfo.extra_info == null) {
            return "";
        }
        // Can return null when pay_type_detail is unset.
        return payInfo.extra_info.pay_type_detail;
    }


    /**
     * Content, success and error states re-enable back navigation; only showLoading disables it.
     */
    private void finishLoading() {
        view.showContent();
        setBackEnabled(true);
    }

    private void showLoading() {
        view.showLoading();
        setBackEnabled(false);
    }

    private void showSuccess() {
        view.showSuccess(getContext().getResources().getString(R.string.fin_pay_success_text));
        setBackEnabled(true);
    }

    private void showError(final String btnView, final int errNo, final String errMsg) {
        setBackEnabled(true);
        view.showError(errNo, errMsg, new FinPayErrorStateView.OnButtonClickListener() {
            @Override
            public void onPrimaryClick() {

                // The parameter shadows the field, hence the qualified access. Example: a prepay
                // error numbered 444 dispatches STEP_RETRY, 800 resets the input, and any other
                // number dispatches STEP_VERIFY.
                if (PayPasswordPresenter.this.btnView.equals(btnView)) {
                    if (errNo == 444) {
                        dispatchResult(PayPasswordPresenter.this,4354, STEP_RETRY, null, true);
                    } else if(errNo == 800) {
                        finishLoading();
                        ((PayPasswordView) view).resetPasswordInput();
                    } else{
                        dispatchResult(PayPasswordPresenter.this,4354, STEP_VERIFY, null, true);
                    }
                } else if (queryEndEvent.equals(btnView)) {
                    // Any other query-end error shows loading and asks the poller to retry,
                    // keeping back disabled until the next result.
                    if (errNo == 607) {
                        FinPayTask.CallBack payListener = FinPayTask.getInstance().getPayListener();
                        if (payListener != null) {
                            payListener.onLessBalance();
                        }
                        ((Activity) getContext()).finish();
                    } else {
                        showLoading();
                        PayResultPoller.getInstance().retry();
                    }
                }
            }

            @Override
            public void onSecondaryClick() {
                // The secondary button only acts on 800, reopening the web page through
                // confirmPay.
                if (errNo == 800) {
                    confirmPay();
                }
            }
        });
    }

    private void setBackEnabled(boolean enabled) {
        view.setBackAble(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 4097 restores the input only with result code 131074; request 4098 reloads
        // control info whatever the result.
        if (requestCode == 4097 && resultCode == 131074) {
            finishLoading();
            view.resetPasswordInput();
        } else if (requestCode == 4098) {
            requestCtrlInfo();
        }
    }

}
