/*
 * Drives the pre-payment screen by turning two streams of events into calls on the PrepayView, the
 * inherited pay, poll and get-pay-info flows, the sign SDK and the caller's callbacks. User
 * actions arrive through handleViewIntent, and outcomes of payment work (model updates,
 * third-party pay returns, success, errors, loading and content states) arrive through
 * handleResultIntent. An optional interceptor sees activity results, models, third-party returns
 * and errors first; for third-party returns and errors a true result stops the default handling.
 * Errors are routed by action and code to one of three dialog builders, whose button returns to
 * content, retries the pay or reloads pay info.
 */
package com.kf.universal.pay.biz.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.payment.sign.sdk.open.callback.SignResultListener;
import com.didi.payment.sign.sdk.open.param.SignParam;
import com.didi.payment.sign.sdk.sign.SignManager;
import com.didi.payment.sign.server.bean.SignInfo;
import com.didichuxing.security.safecollector.SafeCollector;
import com.kf.universal.base.web.WebActivityIntent;
import com.kf.universal.open.callback.PayCallBack;
import com.kf.universal.open.callback.PayViewCallBack;
import com.kf.universal.open.callback.PrePaySignCallBack;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.manager.UniversalPayChannelManager;
import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.biz.presenter.IUniversalPayPresenter;
import com.kf.universal.pay.biz.ui.IUniversalPayView;
import com.kf.universal.pay.biz.util.ResourcesUtil;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.manager.IHandleResultIntent;
import com.kf.universal.pay.onecar.manager.IHandleViewIntent;
import com.kf.universal.pay.onecar.manager.impl.UniversalPrePayManager;
import com.kf.universal.pay.onecar.manager.impl.ResultIntent;
import com.kf.universal.pay.onecar.manager.impl.ResultIntent.ThirdPayIntent;
import com.kf.universal.pay.onecar.manager.impl.ResultIntent.ContentIntent;
import com.kf.universal.pay.onecar.manager.impl.ResultIntent.PayErrorIntent;
import com.kf.universal.pay.onecar.manager.impl.ResultIntent.ActivityResultIntent;
import com.kf.universal.pay.onecar.manager.impl.ResultIntent.LoadingIntent;
import com.kf.universal.pay.onecar.manager.impl.ResultIntent.PaySuccessIntent;
import com.kf.universal.pay.onecar.manager.impl.ResultIntent.ModelResultIntent;
import com.kf.universal.pay.onecar.manager.impl.ViewIntent;
import com.kf.universal.pay.onecar.manager.impl.ViewIntent.PayIntent;
import com.kf.universal.pay.onecar.manager.impl.ViewIntent.PayMethodEvent;
import com.kf.universal.pay.onecar.manager.impl.ViewIntent.ProtocolClickEvent;
import com.kf.universal.pay.onecar.manager.impl.ViewIntent.QuitIntent;
import com.kf.universal.pay.onecar.manager.impl.ViewIntent.SignEvent;
import com.kf.universal.pay.onecar.view.contract.PrepayView;
import com.kf.universal.pay.onecar.view.onecar.OneCarViewCallbacks;
import com.kf.universal.pay.sdk.method.model.GuarantyObject;
import com.kf.universal.pay.sdk.net.UniversalHttpManager;

/**
 * Closure支付展示逻辑，应该收口的逻辑，如弹框等应该都在这里
 * 特殊要求的逻辑，可以通过Interceptor拦截器来处理。
 */
public class UniversalPrePayPresenter extends UniversalPayBasePresenter implements IHandleResultIntent<ResultIntent>, IHandleViewIntent<ViewIntent> {
    /**
     * Log tag used only when launching the protocol web page fails.
     */
    private static final String TAG = UniversalPrePayManager.class.getSimpleName();

    /**
     * Kept with its PrepayView type, besides being passed to the base presenter, so that
     * PrepayView-only methods such as getFinPayDelegate, showPayInfo and showErrorView can be
     * called.
     */
    private PrepayView mPrepayView;
    /**
     * May stay null, in which case every event takes the default handling below.
     */
    private IUniversalPayPresenter.Interceptor mInterceptor;
    /**
     * Receives onQuit, onPaySuccess from a success intent and onPaySuccess for pay error code 6;
     * null is allowed and skipped at each call.
     */
    private PayCallBack mCallBack;
    /**
     * Notified only when signing started from doSign reports success.
     */
    private PrePaySignCallBack mPrePaySignCallBack;

    public UniversalPrePayPresenter(Activity activity, UniversalPayParams params, PrepayView prepayView) {
        super(activity, params, prepayView);
        mPrepayView = prepayView;
    }

    public UniversalPrePayPresenter(Fragment fragment, UniversalPayParams params, PrepayView prepayView) {
        super(fragment, params, prepayView);
        mPrepayView = prepayView;
    }

    /**
     * Supplies the base presenter's mHttpManager with a UniversalHttpManager built from the
     * context and pay params.
     */
    @Override
    protected void createHttpManager() {
        mHttpManager = new UniversalHttpManager(mContext, mParams);
    }

    @Override
    public void addCallBack(PayCallBack callBack) {
        // Only one callback is held; a later call replaces the earlier one.
        this.mCallBack = callBack;
    }

    public void addPrePaySignCallBack(PrePaySignCallBack prePayCallBack) {
        this.mPrePaySignCallBack = prePayCallBack;
    }

    @Override
    public void addPayViewCallBack(PayViewCallBack payViewCallBack) {

    }

    @Override
    public void setInterceptor(IUniversalPayPresenter.Interceptor interceptor) {
        // Replaces any earlier interceptor; passing null restores default handling.
        this.mInterceptor = interceptor;
    }

    @Override
    public void handleViewIntent(ViewIntent intent) {
        if (intent instanceof ProtocolClickEvent) {
            String url = ((ProtocolClickEvent) intent).getUrl();
            // A null or empty URL opens nothing, and a failure to start the web page is logged
            // instead of thrown, so a protocol tap can never crash the screen.
            if (!TextUtils.isEmpty(url)) {
                try {
                    WebActivityIntent webIntent = new WebActivityIntent();
                    webIntent.setWebUrl(url);
                    // SINGLE_TOP reuses the web page if it is already on top, and setPackage
                    // limits resolution of the intent to this app's own package.
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    webIntent.setPackage(SafeCollector.getPackageName(mActivity));
                    mActivity.startActivity(webIntent);
                } catch (Exception e) {
                    Log.e(TAG, "could't find action:mvppassenger.webview:" + e.toString());
                }
            }
        } else if (intent instanceof PayMethodEvent) {
            PayMethodEvent event = (PayMethodEvent) intent;
            int channelId = event.getPayMethod();
            boolean isSticky = event.isPlatformPay();
            // Selects the tapped channel, then refreshes pay info with 3 for a platform-pay event
            // and 4 otherwise; for example a platform-pay tap ends in changePayInfo(3).
            setPayMethod(channelId, "");
            changePayInfo(isSticky ? 3 : 4);
        } else if (intent instanceof QuitIntent) {
            // The quit is performed before the caller is told, so onQuit runs after doQuit(true).
            doQuit(true);
            if (mCallBack != null) {
                mCallBack.onQuit();
            }
        } else if (intent instanceof PayIntent) {
            doPay(IUniversalPayView.Action.CLICK_PAY_BTN);
        } else if (intent instanceof SignEvent) {
            SignEvent signEvent = (SignEvent) intent;
            SignInfo signInfo = signEvent.getSignInfo();
            GuarantyObject guarantyObject = signEvent.getGuarantyObject();
            // The guaranty object may be null; doSign then sends no callback params.
            doSign(signInfo, guarantyObject);
        }
    }


    @Override
    public void handleResultIntent(ResultIntent intent) {
        if (intent instanceof ActivityResultIntent) {
            Intent intentWithCode = ((ActivityResultIntent) intent).getIntent();
            int resultCode = ((ActivityResultIntent) intent).getRequestCode();
            // The activity result goes only to the interceptor; with no interceptor it is dropped.
            if (mInterceptor != null) {
                mInterceptor.intercept(intentWithCode, resultCode);
            }
        } else if (intent instanceof ModelResultIntent) {
            final UniversalViewModel viewModel = ((ModelResultIntent) intent).getModel();
            // A null model is ignored entirely, so the view keeps its current state.
            if (viewModel == null) {
                return;
            }
            if (mInterceptor != null) {
                // The interceptor sees the model before display but its result is not checked, so
                // it cannot stop the update.
                mInterceptor.intercept(viewModel);
            }
            // any channel 182 item with status 1 routes the payment through the fin pay delegate
            boolean isEbaoyouWallet = false;
            // A null channel list leaves the flag false and takes the plain display path.
            if (viewModel.paychannelsModel != null) {
                for (UniversalPayItemModel item : viewModel.paychannelsModel) {
                    if (item != null && item.id == 182 && item.getSelectStatus() == 1) {
                        isEbaoyouWallet = true;
                        break;
                    }
                }
            }
            // Both a selected channel 182 and a delegate are required; the model is shown at once
            // with empty text and the delegate's queryPayStatus then redraws it asynchronously,
            // setting payStatus to 1 on success, 3 on cancel and 2 on failure.
            if (isEbaoyouWallet && mPrepayView.getFinPayDelegate() != null) {
                mPrepayView.showPayInfo(viewModel, "");
                mPrepayView.getFinPayDelegate().queryPayStatus(new OneCarViewCallbacks.PayDelegateCallback() {
                    @Override
                    public void onSuccess(com.fennevex.pay.pay.model.PayResult payResult) {
                        // Records the delegate's order number on the model before redrawing it as
                        // paid.
                        viewModel.mPayModel.payOrderNo = payResult.orderNo;
                        viewModel.mPayModel.payStatus = 1;
                        mPrepayView.showPayInfo(viewModel);
                        String text = TextUtils.isEmpty(payResult.resultDesc) ? "" : payResult.resultMsg;
                        mPrepayView.showPayInfo(viewModel, text);
                    }

                    @Override
                    public void onCancel() {
                        viewModel.mPayModel.payStatus = 3;
                        mPrepayView.showPayInfo(viewModel);
                    }

                    @Override
                    public void onFail() {
                        // Failure clears any text previously shown with the model.
                        viewModel.mPayModel.payStatus = 2;
                        mPrepayView.showPayInfo(viewModel);
                        String text = "";
                        mPrepayView.showPayInfo(viewModel, text);
                    }
                });
            } else {
                // Without the delegate the model is drawn once through each showPayInfo overload,
                // with empty text.
                mPrepayView.showPayInfo(viewModel);
                mPrepayView.showPayInfo(viewModel, "");
            }
            // Runs in both branches; on the delegate path it runs right after the query starts,
            // not after its callback.
            mPrepayView.update(viewModel);
        } else if (intent instanceof ThirdPayIntent) {
            int channelId = ((ThirdPayIntent) intent).getChannelId();
            // A true interceptor result skips polling altogether.
            if (mInterceptor != null && mInterceptor.intercept()) {
                return;
            }
            // Channel 0 or a platform channel polls as a pay-button action, any other channel as a
            // pay-info fetch; for example channelId 0 leads to doPoll(CLICK_PAY_BTN).
            if (channelId == 0 || UniversalPayChannelManager.isPlatformPayChannel(channelId)) {
                doPoll(IUniversalPayView.Action.CLICK_PAY_BTN);
            } else {
                doPoll(IUniversalPayView.Action.GET_PAY_INFO);
            }
        } else if (intent instanceof PaySuccessIntent) {
            // The success view is shown before the caller is notified.
            mPrepayView.showSuccess();
            if (mCallBack != null) {
                mCallBack.onPaySuccess();
            }
        } else if (intent instanceof PayErrorIntent) {
            IUniversalPayPresenter.Action action = ((PayErrorIntent) intent).getAction();
            com.kf.universal.base.http.model.Error error = ((PayErrorIntent) intent).getError();
            if (mInterceptor != null && mInterceptor.intercept(action, error)) {
                return;
            }
            // PREPAY and PAY each have their own handler; any other action, null included, is
            // handled as a get-pay-info error.
            if (action == IUniversalPayPresenter.Action.PREPAY) {
                doPrepayError(error);
            } else if (action == IUniversalPayPresenter.Action.PAY) {
                doPayError(error);
            } else {
                doGetPayInfoError(error);
            }
        } else if (intent instanceof LoadingIntent) {
            IUniversalPayView.Action action = ((LoadingIntent) intent).getAction();
            String message = ((LoadingIntent) intent).getMessage();
            mPrepayView.showLoading(action, message);
        } else if (intent instanceof ContentIntent) {
            mPrepayView.showContent();
        }
    }

    /**
     * Shows the server message with a retry label; the button reloads pay info through
     * doGetPayInfo. The error must be non-null since its fields are read directly.
     */
    private void doGetPayInfoError(com.kf.universal.base.http.model.Error error) {
        String content = error.msg;
        String retryContent = mContext.getResources().getString(R.string.universal_retry);
        showReGetPayInfoErrorDialog(error.code, content, retryContent);
    }

    private void doPrepayError(com.kf.universal.base.http.model.Error error) {
        switch (error.code) {
            case 11:
                mPrepayView.showContent();
                break;
            case 82153:
            case 500101:
                String content = error.msg;
                String confirmContent = mContext.getResources().getString(R.string.universal_iknow);
                showReGetPayInfoErrorDialog(error.code, content, confirmContent);
                break;
            default:
                showConfirmErrorDialog(error.code, error.msg, null);
                break;
        }
    }

    /**
     * Codes 2, 4 and 5 fall back to string resources when the server message is empty, while code
     * 3 shows the message as it is. Code 6 counts as paid and only notifies the caller, without
     * showSuccess. Any other code offers a retry that pays again, e.g. code 7 with an empty
     * message shows the pay-fail title with a retry button.
     */
    private void doPayError(com.kf.universal.base.http.model.Error error) {
        switch (error.code) {
            case 1:
                mPrepayView.showContent();
                break;
            case 2:
                if (TextUtils.isEmpty(error.msg)) {
                    String paynotSupport = mContext.getResources().getString(R.string.universal_pay_not_support);
                    showConfirmErrorDialog(error.code, paynotSupport, null);
                } else {
                    showConfirmErrorDialog(error.code, error.msg, null);
                }
                break;
            case 3:
                showConfirmErrorDialog(error.code, error.msg, null);
                break;
            case 4:
                if (TextUtils.isEmpty(error.msg)) {
                    String selectChanel = mContext.getResources().getString(R.string.universal_select_channel);
                    showConfirmErrorDialog(error.code, selectChanel, null);
                } else {
                    showConfirmErrorDialog(error.code, error.msg, null);
                }
                break;
            case 5:
                if (TextUtils.isEmpty(error.msg)) {
                    String payFailTitleStr = mContext.getResources().getString(R.string.universal_pay_fail_title);
                    showConfirmErrorDialog(error.code, payFailTitleStr, null);
                } else {
                    showConfirmErrorDialog(error.code, error.msg, null);
                }
                break;
            case 6:
                if (mCallBack != null) {
                    mCallBack.onPaySuccess();
                }
                break;
            default:
                if (TextUtils.isEmpty(error.msg)) {
                    String payFailTitleStr = ResourcesUtil.getString(mContext, R.string.universal_pay_fail_title);
                    String retry = ResourcesUtil.getString(mContext, R.string.universal_retry);
                    showRepayErrorDialog(error.code, payFailTitleStr, retry);
                } else {
                    String retry = ResourcesUtil.getString(mContext, R.string.universal_retry);
                    showRepayErrorDialog(error.code, error.msg, retry);
                }
                break;
        }
    }

    /**
     * Builds sign parameters from the sign info, which must be non-null, and the pay params'
     * outToken; callback params are added only when a guaranty object is given.
     */
    private void doSign(SignInfo signInfo, GuarantyObject obj) {
        SignParam signParam = new SignParam();
        signParam.channelId = signInfo.channelId;
        signParam.bindType = 36;
        signParam.upgradeChannelId = signInfo.upgradeChannelId;
        if (obj != null) {
            signParam.callBackParams = obj.getCallBackParams();
        }
        KFSignParms kfSignParms = new KFSignParms();
        kfSignParms.token = mParams.outToken;
        // Signing needs a FragmentActivity host; otherwise nothing happens and no callback fires.
        if (mActivity instanceof FragmentActivity) {
            SignManager.sign(kfSignParms, (FragmentActivity) mActivity, signParam, true, new SignResultListener() {
                @Override
                public void onSignResult(boolean success, int code) {
                    // Only success is reported; a failed result and its code are not passed on.
                    if (success && mPrePaySignCallBack != null) {
                        mPrePaySignCallBack.onPaySuccess();
                    }
                }
            });
        }
    }

    /**
     * Uses showErrorView rather than the error dialog used elsewhere, and its button always
     * reloads pay info whatever label it carries.
     */
    private void showReGetPayInfoErrorDialog(int errorCode, String errorMsg, String confirmStr) {
        ErrorMessage message = new ErrorMessage();
        message.message = errorMsg;
        message.errorCode = errorCode;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetPayInfo();
            }
        };
        // ConfirmButton is an inner class, so it is created through the message it belongs to.
        message.confirmBtn = message.new ConfirmButton(confirmStr, listener);
        mPrepayView.showErrorView(message);
    }

    private void showConfirmErrorDialog(int errorCode, String errorMsg, final View.OnClickListener listener) {
        String confirmStr = ResourcesUtil.getString(mContext, R.string.universal_iknow);
        showOneButtonErrorDialog(errorCode, errorMsg, confirmStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    mPrepayView.showContent();
                } else {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * The button pays again, tagged as coming from the error dialog.
     */
    private void showRepayErrorDialog(int errorCode, String errorMsg, String confirmStr) {
        showOneButtonErrorDialog(errorCode, errorMsg, confirmStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPay(IUniversalPayView.Action.CLICK_ERROR_DIALOG);
            }
        });
    }

    /**
     * Shared builder for the one-button dialogs, shown through the view's showErrorDialog.
     */
    private void showOneButtonErrorDialog(int errorCode, String errorMsg, String confirmStr, View.OnClickListener listener) {
        ErrorMessage message = new ErrorMessage();
        message.message = errorMsg;
        message.errorCode = errorCode;
        message.confirmBtn = message.new ConfirmButton(confirmStr, listener);
        mPrepayView.showErrorDialog(message);
    }
}
