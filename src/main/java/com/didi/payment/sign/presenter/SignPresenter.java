/*
 * Drives the wallet withholding-sign screen by sending view actions to a server API (sign status,
 * default channel, auto-pay) and to a sign SDK (sign, status query, cancel), then mapping each
 * numeric result code to a view update, toast or dialog. State shared between callbacks lives in
 * fields. bindType is reused by later status refreshes, signInfo feeds retries and the follow-up
 * status query, and keepPage decides whether the hosting activity closes when signing ends.
 * Successful sign, channel change and plain cancel results end in checkSignStatus, so the view is
 * redrawn from fresh server state.
 */
package com.didi.payment.sign.presenter;

import android.text.TextUtils;

import com.didi.payment.base.util.ParamUtil;
import com.didi.payment.base.view.DialogHelper;
import com.didi.payment.sign.R;
import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.contract.SignContract;
import com.didi.payment.sign.omega.OmegaTracker;
import com.didi.payment.sign.sdk.open.ISignApi;
import com.didi.payment.sign.sdk.open.SignApiFactory;
import com.didi.payment.sign.sdk.open.callback.SignCallback;
import com.didi.payment.sign.sdk.open.callback.SignStatusCallback;
import com.didi.payment.sign.sdk.open.param.CancelSignParam;
import com.didi.payment.sign.sdk.open.param.QuerySignStatusParam;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.server.bean.SignCancelResult;
import com.didi.payment.sign.sdk.sign.ISignResultCallback;
import com.didi.payment.sign.utils.DialogUtils;
import com.didi.payment.sign.server.SignServerApi;
import com.didi.payment.sign.server.SignServerApiImpl;
import com.didi.payment.sign.server.bean.AutoPayInfo;
import com.didi.payment.sign.server.bean.BaseResponse;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didi.payment.sign.server.bean.SignStatus;

import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.view.dialog.AlertController;
import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONObject;

public class SignPresenter implements SignContract.Presenter {

    private SignServerApi serverApi;
    private SignContract.View view;
    private ISignApi signApi;
    private boolean keepPage;

    /**
     * The view must already return a usable Context here, because the server API is built from it
     * before any request is made.
     */
    public SignPresenter(SignContract.View view, KFSignParms signParams, boolean keepPage) {
        this.view = view;
        this.serverApi = new SignServerApiImpl(view.getContext(), signParams);
        this.signApi = SignApiFactory.getSignApi();
        this.keepPage = keepPage;
    }

    /**
     * Optional outside listener. handleSignResult notifies it only on a zero result and skips it
     * when it is null.
     */
    private ISignResultCallback callback;

    @Override
    public void setSignResultCallback(ISignResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Last bind type passed to checkSignStatus or sign. querySignInfo and cancelSign reuse it, so
     * it is still 0 if neither of those has run.
     */
    private int bindType;
    //sign status
    @Override
    public void checkSignStatus(int bindType) {
        this.bindType = bindType;
        // No loading indicator is shown for this request; the handler below picks a view path by
        // errNo.
        serverApi.withholdSignInfo(true, bindType, new RpcService.Callback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus status) {
                handleStatus(status);
            }

            private void handleStatus(SignStatus status) {
                // A null body and a transport failure both call showError with an empty string, so
                // the view gets no server text in those cases.
                if (status == null) {
                    view.showError("");
                } else if (status.errNo == 101) {
                    String errMsg = status.errMsg;
                    DialogHelper.showDialog(view.getActivity(), errMsg, new DialogHelper.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ParamUtil.handleExit(view.getActivity());
                            view.getActivity().finish();
                        }
                    });
                } else {
                    if (status.errNo == 0) {
                        view.onSignSuccess(status);
                    } else {
                        view.showError(status.errMsg);
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.showError("");
            }
        });
    }

    @Override
    public void querySignInfo(int channelId) {
        // The loading shown here is hidden in both callbacks. On a response with a nonzero errNo
        // it is hidden and no message is shown.
        view.showLoading(view.getContext().getString(R.string.wallet_toast_loading_wait));
        serverApi.setDefaultChannel(channelId, new RpcService.Callback<SignInfo>() {
            @Override
            public void onSuccess(SignInfo info) {
                handleSignInfo(info);
            }

            private void handleSignInfo(SignInfo info) {
                view.hideLoading();
                if (info != null && info.errNo == 0) {
                    // Refreshes using the stored bindType rather than a parameter, then toasts the
                    // server's dialogMsg.
                    checkSignStatus(bindType);
                    ToastHelper.showShortInfo(view.getActivity(), info.dialogMsg);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.hideLoading();
                ToastHelper.showShortError(view.getContext(), R.string.wallet_toast_network_failed);
            }
        });
    }

    /**
     * Last SignInfo passed to sign. It is kept so the retry dialog and the -3 follow-up query can
     * reuse its channel without the caller passing it again.
     */
    private SignInfo signInfo;

    @Override
    public void sign(SignInfo info, int signType) {
        // Maps the caller's SignInfo and type into SDK parameters. signType is also stored as
        // bindType, so later status refreshes use it.
        SignParam signParam = new SignParam();
        signParam.channelId = info.channelId;
        signParam.upgradeChannelId = info.upgradeChannelId;
        signParam.bindType = signType;
        this.bindType = signType;
        //sign
        view.showLoading(view.getContext().getString(R.string.wallet_toast_sign_going));
        signInfo = info;
        signApi.sign(view.getActivity(), signParam, new SignCallback() {
            @Override
            public void onSignLoading() {
                // Switches to a non-cancelable indicator while the SDK waits for the outcome.
                view.showLoading(view.getContext().getString(R.string.wallet_toast_sign_result_loading),false);
            }

            @Override
            public void onResult(int errNo, String errMsg, String data) {
                handleSignResult(errNo, errMsg, data);
            }

            @Override
            public void onSignFinished() {
                // When keepPage is true nothing happens here and the page stays open. The null
                // checks cover the view or activity being gone when the SDK finishes.
                if (view != null && view.getActivity() != null && !keepPage) {
                    view.hideLoading();
                    view.getActivity().finish();
                }
            }
        }, keepPage);
    }

    /**
     * Central dispatcher for sign outcomes, also reused by querySignStatus. Loading is hidden
     * first so every branch starts from a clear screen; codes not handled below, such as -1, show
     * nothing.
     */
    private void handleSignResult(int errNo, String errMsg, String data) {
        view.hideLoading();
        if (errNo == 0) {
            // Success refreshes status, notifies the optional callback, and toasts errMsg only if
            // the SDK sent one.
            checkSignStatus(bindType);
            if (callback != null) {
                callback.onSignSuccess();
            }
            if (!TextUtils.isEmpty(errMsg)) {
                ToastHelper.showShortInfo(view.getActivity(), errMsg);
            }
        } else if (errNo == 1) {
            if (!TextUtils.isEmpty(errMsg)) {
                DialogHelper.showDialog(view.getActivity(), errMsg);
            }
        } else if (errNo == -2) {
            //show retry dialog
            if (!TextUtils.isEmpty(errMsg)) {
                // Confirming reruns sign with the stored signInfo and bindType, so the retry
                // repeats the same request. With an empty errMsg, neither the dialog nor the retry
                // is offered.
                DialogHelper.showDialog(view.getActivity(), null, errMsg, null, true, new DialogHelper.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        sign(signInfo, bindType);
                    }
                });
            }
        } else if (errNo == -3) {
            //query sign status
            if (signInfo != null) {
                // Tracks the failure for the stored channel before any dialog is shown.
                OmegaTracker.trackBindError(signInfo.channelId, errMsg);
            }
            try {
                // data is expected as JSON with title and content keys; for example,
                // {"title":"T","content":"C"} gives a dialog showing T and C. A null or malformed
                // data string, or a missing key, throws and falls to the catch, which shows errMsg
                // instead.
                JSONObject object = new JSONObject(data);
                String title = object.getString("title");
                String content = object.getString("content");
                if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                    DialogHelper.showDialog(view.getActivity(), title, content, null, new DialogHelper.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (signInfo != null) {
                                // Confirming starts an SDK status query whose result comes back
                                // through this method, so another -3 shows the dialog again and
                                // lets the user check repeatedly.
                                querySignStatus(signInfo.channelId, cmbParam, errMsg, data);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!TextUtils.isEmpty(errMsg)) {
                    DialogHelper.showDialog(view.getActivity(), errMsg, AlertController.IconType.INFO);
                }
            }

        } else if (errNo == -4) {
            // Same exit path as status code 101: confirming runs the exit hook and finishes the
            // activity.
            DialogHelper.showDialog(view.getActivity(), errMsg, new DialogHelper.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    ParamUtil.handleExit(view.getActivity());
                    view.getActivity().finish();
                }
            });
        } else if (errNo == -5) {
            //toast
            ToastHelper.showShortError(view.getContext(), errMsg);
        } else if (errNo == -6) {
            // If data has no parseable url field, url stays empty and the message dialog is still
            // shown.
            String url = "";
            try {
                JSONObject json = new JSONObject(data);
                url = json.getString("url");
            } catch (Exception e) {
                e.printStackTrace();
            }
            DialogUtils.showUrlMessage(view.getActivity(), errMsg, url);
        } else if (errNo == -7 || errNo == -8 || errNo == -9) {
            DialogHelper.showDialog(view.getActivity(), errMsg, AlertController.IconType.INFO);
        }
    }

    /**
     * Queries the SDK for the sign outcome and feeds it back into handleSignResult. retErrMsg and
     * retData are the message and payload of the result that led here.
     */
    private void querySignStatus(int channelId, int cmbParam, String retErrMsg, String retData) {
        QuerySignStatusParam params = new QuerySignStatusParam();
        params.channelId = channelId;
        params.cmbParam = cmbParam;
        view.showLoading(view.getContext().getString(R.string.wallet_toast_sign_result_loading),false);
        signApi.querySignStatus(view.getContext(), params, new SignStatusCallback() {
            @Override
            public void onResult(int retCode, String errMsg, String data) {
                if (retCode != 0) {
                    // When the query fails with no payload of its own, the earlier message and
                    // data are substituted. That way a -3 from the query can still build its title
                    // and content dialog from the first response.
                    if (TextUtils.isEmpty(data) && !TextUtils.isEmpty(retData)) {
                        data = retData;
                        errMsg = retErrMsg;
                    }
                }
                handleSignResult(retCode, errMsg, data);
            }
        });
    }

    private int cmbParam;

    @Override
    public void cancelSign(int channelId) {
        CancelSignParam param = new CancelSignParam();
        param.channelId = channelId;
        view.showLoading(view.getContext().getString(R.string.wallet_toast_loading));
        // Loading is hidden at the top of the callback for every code; codes other than 0, -5 and
        // -2 show nothing else.
        signApi.cancelSign(view.getContext(), param, new SignStatusCallback() {
            @Override
            public void onResult(int retCode, String errMsg, String data) {
                view.hideLoading();
                if (retCode == 0) {
                    SignCancelResult signCancelResult = null;
                    if (!TextUtils.isEmpty(data)) {
                        // An empty data string leaves the result null, which takes the same path
                        // as a result without a survey URL.
                        signCancelResult = new Gson().fromJson(data, SignCancelResult.class);
                    }
                    if (signCancelResult != null) {
                        if (!TextUtils.isEmpty(signCancelResult.unsignSrveyUrl)) {
                            // Appends a fragment query to the survey URL. For example, channelId 7
                            // gives "...#/?channelId=7&cityId=<city>&token=<token>", with city and
                            // token read from stored params. The page is opened instead of
                            // refreshing status.
                            String url = signCancelResult.unsignSrveyUrl +
                                    "#/?channelId=" + param.channelId +
                                    "&cityId=" + ParamUtil.getParam(view.getContext(), "trip_city_id") +
                                    "&token=" + ParamUtil.getStringParam(view.getContext(), "token");
                            view.openUrl(url);
                        } else {
                            checkSignStatus(bindType);
                            ToastHelper.showShortInfo(view.getActivity(), errMsg);
                        }
                    } else {
                        checkSignStatus(bindType);
                        ToastHelper.showShortInfo(view.getActivity(), errMsg);
                    }
                } else if (retCode == -5) {
                    ToastHelper.showShortError(view.getContext(), errMsg);
                } else if (retCode == -2) {
                    //show retry dialog
                    DialogHelper.showRetryDialog(view.getActivity(), errMsg, new DialogHelper.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The retry reuses the channelId captured from this call.
                            cancelSign(channelId);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setAutoPay(final AutoPayInfo autoPayInfo, final boolean open) {
        // A null info returns without any request or view update.
        if (autoPayInfo == null) return;
        serverApi.setAutopay(autoPayInfo.id, open, new RpcService.Callback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                handleAutoPayResponse(response);
            }

            private void handleAutoPayResponse(BaseResponse response) {
                if (response != null && response.errNo == 0) {
                    // On success the caller's AutoPayInfo is updated in place; for example,
                    // turning auto-pay on (open true) sets closed to false.
                    autoPayInfo.closed = !open;
               } else {
                    // A missing response passes null, as a transport failure does, while a server
                    // error passes its errMsg.
                    view.showAutoPayError(response != null ? response.errMsg : null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                view.showAutoPayError(null);
            }
        });
    }
}
