/*
 * Presenter for a payment page that turns view, result and bill intents into pay-info and bill
 * requests, updates to a main page view, a bill view and a bottom view, and calls to an optional
 * interceptor and callbacks. Requests go through mHttpManager, and results come back either as
 * ResultIntent objects handled in handleResultIntent or through mPayBillDetailCallback for the
 * bill. The interceptor, pay callback and view callback are set through setters, may stay null,
 * and are null-checked at each use. Error handling dispatches on action and code to helpers that
 * build an ErrorMessage whose button reloads pay info, retries payment, reports success or just
 * restores content.
 */
package com.kf.universal.pay.biz.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.didi.sdk.util.PoiIdValidator;
import com.didichuxing.security.safecollector.SafeCollector;
import com.fennevex.pay.pay.model.FinPayPrepayInfo;
import com.kf.universal.base.http.callback.PayServiceCallback;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.hybrid.UniversalCouponsIntent;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.web.WebActivityIntent;
import com.kf.universal.open.callback.PayCallBack;
import com.kf.universal.open.callback.PayViewCallBack;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.biz.presenter.IUniversalPayPresenter;
import com.kf.universal.pay.biz.ui.IUniversalPayView;
import com.kf.universal.pay.biz.util.ResourcesUtil;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.manager.IHandleBillIntent;
import com.kf.universal.pay.onecar.manager.IHandleResultIntent;
import com.kf.universal.pay.onecar.manager.IHandleViewIntent;
import com.kf.universal.pay.onecar.manager.impl.BillIntent;
import com.kf.universal.pay.onecar.manager.impl.ResultIntent;
import com.kf.universal.pay.onecar.manager.impl.ViewIntent;
import com.kf.universal.pay.onecar.view.base.BillView;
import com.kf.universal.pay.onecar.view.base.BottomView;
import com.kf.universal.pay.onecar.view.contract.PayPageView;
import com.kf.universal.pay.onecar.view.onecar.FinPayDelegate;
import com.kf.universal.pay.sdk.method.model.PayBillDetail;
import com.kf.universal.pay.sdk.net.UniversalHttpManager;

import java.util.Locale;

public class UniversalMainPayPresenter extends UniversalPayBasePresenter
        implements IHandleResultIntent<ResultIntent>,
        IHandleBillIntent<BillIntent>,
        IHandleViewIntent<ViewIntent> {

    private static final String INIT_TIMES = "InitTimes";
    private static final String TAG = "UniversalMainPayPresenter";
    /**
     * Page view that receives model updates, loading, content, success and error states; also the
     * source of the bill view and the FinPayDelegate.
     */
    private PayPageView mMainView;
    /**
     * Taken once from the main view at construction; getBillDetail and the bill callback check it
     * for null before use.
     */
    private BillView mBillView;
    /**
     * Bottom view built from the constructor's dialogView argument; mirrors most state changes
     * made on the main view.
     */
    private BottomView mBottomView;
    /**
     * Receives URL and value callbacks from the page; null until addPayViewCallBack is called.
     */
    private PayViewCallBack mPayViewCallBack;
    /**
     * Receives quit and pay-success notifications; null until addCallBack is called.
     */
    private PayCallBack mCallBack;
    /**
     * Gets first say over launched intents, models and errors; null until setInterceptor is
     * called, and every branch that uses it checks for null first.
     */
    private IUniversalPayPresenter.Interceptor mInterceptor;

    /**
     * Activity-hosted variant; the base class gets mainView as its view, and the bill view is read
     * from it here.
     */
    public UniversalMainPayPresenter(Activity activity,
                                     UniversalPayParams params,
                                     PayPageView mainView,
                                     BottomView dialogView) {
        super(activity, params, mainView);
        this.mMainView = mainView;
        this.mBillView = mainView.getBillView();
        this.mBottomView = dialogView;
    }

    /**
     * Fragment-hosted variant with the same wiring as the activity constructor.
     */
    public UniversalMainPayPresenter(Fragment fragment,
                                     UniversalPayParams params,
                                     PayPageView mainView,
                                     BottomView dialogView) {
        super(fragment, params, mainView);
        this.mMainView = mainView;
        this.mBillView = mainView.getBillView();
        this.mBottomView = dialogView;
    }

    @Override
    protected void createHttpManager() {
        // getBillDetail depends on mHttpManager, which is built here from the context and params
        // held by the base class.
        mHttpManager = new UniversalHttpManager(mContext, mParams);
    }

    @Override
    public void doGetPayInfo() {
        // The base fetch runs first and the bill request follows, so every refresh path in this
        // class (RefreshIntent, the reload buttons of error views and dialogs, onActivityResult)
        // reloads both pay info and the bill.
        super.doGetPayInfo();
        getBillDetail();
    }

    @Override
    public void addCallBack(PayCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void addPayViewCallBack(PayViewCallBack callBack) {
        this.mPayViewCallBack = callBack;
    }

    @Override
    public void setInterceptor(IUniversalPayPresenter.Interceptor interceptor) {
        this.mInterceptor = interceptor;
    }

    @Override
    public void getBillDetail() {
        // The loading state is shown before the request; mPayBillDetailCallback later replaces it
        // with the bill or an error.
        if (mBillView != null) {
            mBillView.showLoading();
        }
        mHttpManager.getBillDetail(mPayBillDetailCallback);
    }

    @Override
    public void handleViewIntent(ViewIntent intent) {
        if (intent instanceof ViewIntent.DeductionUrlIntent) {
            String url = ((ViewIntent.DeductionUrlIntent) intent).getUrl();
            UniversalCouponsIntent webintent = new UniversalCouponsIntent();
            webintent.setWebUrl(url);
            webintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // The web intent is only launched through the interceptor, with request code 3; with
            // no interceptor this branch builds the intent and does nothing with it.
            if (mInterceptor != null) {
                mInterceptor.intercept(webintent, 3);
            }

        } else if (intent instanceof ViewIntent.PayMethodIntent) {

            ViewIntent.PayMethodIntent methodIntent =
                    (ViewIntent.PayMethodIntent) intent;
            int methodId = methodIntent.getPayMethod();
            boolean isNeedSign = methodIntent.isNeedSign();
            // Loading is shown before the pay method is stored so the page is covered while
            // changePayInfo runs; the method is stored first so the request uses it.
            mMainView.showLoading(IUniversalPayView.Action.CHANGE_PAY_INFO, mContext.getResources().getString(R.string.universal_loading));
            setPayMethod(methodId, "");
            // Method id 177 picks the change type from the sign flag, for example isNeedSign true
            // gives changePayInfo(3) and false gives changePayInfo(4); any other id uses
            // changePayInfo(2, false).
            if (methodId == 177) {
                changePayInfo(isNeedSign ? 3 : 4);
            } else {
                changePayInfo(2, false);
            }

        } else if (intent instanceof ViewIntent.GoodsIntent) {

            ViewIntent.GoodsIntent goodsIntent = (ViewIntent.GoodsIntent) intent;
            String goodId = goodsIntent.getGoodsId();
            int cartAction = goodsIntent.getCartAction();
            mMainView.showLoading(IUniversalPayView.Action.CHANGE_PAY_INFO, mContext.getResources().getString(R.string.universal_loading));
            // Goods id and cart action are stored before changePayInfo(6, true) so that request
            // carries them.
            setGoodsID(goodId);
            setGoodsCartAction(cartAction);
            changePayInfo(6, true);

        } else if (intent instanceof ViewIntent.TimesCardIntent) {

            ViewIntent.TimesCardIntent cardIntent = (ViewIntent.TimesCardIntent) intent;
            // Times-card, channel and remove-channel intents only update the stored selection;
            // none of them starts a request here.
            setTimesCardID(cardIntent.getCardId());
        } else if (intent instanceof ViewIntent.ChannelIntent) {

            ViewIntent.ChannelIntent channelIntent = (ViewIntent.ChannelIntent) intent;
            addChannelId(channelIntent.getChannelId());
        } else if (intent instanceof ViewIntent.RemoveChannelIntent) {
            ViewIntent.RemoveChannelIntent removeChannelIntent =
                    (ViewIntent.RemoveChannelIntent) intent;
            removeChannelID(removeChannelIntent.getChannelId());
        } else if (intent instanceof ViewIntent.UrlCallbackIntent) {

            // URL and value callbacks are dropped when no view callback has been registered.
            if (mPayViewCallBack != null) {
                ViewIntent.UrlCallbackIntent value = (ViewIntent.UrlCallbackIntent) intent;
                mPayViewCallBack.onCallback(value.getUrl());
            }

        } else if (intent instanceof ViewIntent.ValueCallbackIntent) {

            if (mPayViewCallBack != null) {
                ViewIntent.ValueCallbackIntent value = (ViewIntent.ValueCallbackIntent) intent;
                mPayViewCallBack.onCallback(value.getValue());
            }

        } else if (intent instanceof ViewIntent.PayMethodCheckIntent) {
            ViewIntent.PayMethodCheckIntent methodIntent =
                    (ViewIntent.PayMethodCheckIntent) intent;
            int methodId = methodIntent.getPayMethod();
            boolean isNeedSign = methodIntent.isNeedSign();
            // Unlike PayMethodIntent, this path shows no loading and has no special case for
            // method 177; the sign flag alone picks 3 or 4.
            setPayMethod(methodId, "");
            changePayInfo(isNeedSign ? 3 : 4);
        } else if (intent instanceof ViewIntent.QuitIntent) {

            // doQuit runs before the pay callback is told about the quit.
            doQuit(true);
            if (mCallBack != null) {
                mCallBack.onQuit();
            }

        } else if (intent instanceof ViewIntent.PayIntent) {
            ViewIntent.PayIntent payIntent = (ViewIntent.PayIntent) intent;
            // The sign flag only changes the action tag handed to doPay.
            if (payIntent.isSignAndPay()) {
                doPay(IUniversalPayView.Action.SIGN_SUC_AND_PAY);
            } else {
                doPay(IUniversalPayView.Action.CLICK_PAY_BTN);
            }

        } else if (intent instanceof ViewIntent.RefreshIntent) {

            doGetPayInfo();

        } else if (intent instanceof ViewIntent.ExplainIntent) {

            ViewIntent.ExplainIntent explain = (ViewIntent.ExplainIntent) intent;
            handleExplainClick(explain.getUrl());

        }
    }

    /**
     * Opens an explanation page through the interceptor with request code 9, pinned to this app's
     * package; onActivityResult watches for code 9 to decide whether to reload pay info.
     */
    private void handleExplainClick(String webUrl) {
        UniversalCouponsIntent webintent = new UniversalCouponsIntent();
        webintent.setWebUrl(webUrl);
        webintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        webintent.setPackage(
                SafeCollector.getPackageName(mContext)
        );

        if (mInterceptor != null) {
            mInterceptor.intercept(webintent, 9);
        }
    }

    @Override
    public void handleResultIntent(ResultIntent intent) {
        if (intent instanceof ResultIntent.ActivityResultIntent) {
            ResultIntent.ActivityResultIntent activityResultIntent =
                    (ResultIntent.ActivityResultIntent) intent;
            Intent innerIntent = activityResultIntent.getIntent();
            int requestCode = activityResultIntent.getRequestCode();
            // Activity results are forwarded with their original request code and go nowhere
            // without an interceptor.
            if (mInterceptor != null) {
                mInterceptor.intercept(innerIntent, requestCode);
            }
        } else if (intent instanceof ResultIntent.ModelResultIntent) {

            ResultIntent.ModelResultIntent modelResultIntent =
                    (ResultIntent.ModelResultIntent) intent;
            final UniversalViewModel model = modelResultIntent.getModel();
            // Scans the channel list for item id 182 with select status 1 and stops at the first
            // match.
            boolean hasArrival = false;
            for (UniversalPayItemModel model1 : model.paychannelsModel) {
                if (model1.id == 182 &&
                        model1.getSelectStatus() == 1) {
                    hasArrival = true;
                    break;
                }
            }

            // When that item is selected and the confirm style is off, the bottom view update
            // waits for the FinPayDelegate listener; otherwise the bottom view gets the model at
            // once. The interceptor and main view are updated right away in both cases.
            if (hasArrival && !model.showConfirmArrivalStyle) {
                mMainView.getFinPayDelegate().addFinPayListener(new FinPayDelegate.FinPayListener() {
                    @Override
                    public void onSuccess(FinPayPrepayInfo feeinfo) {
                        // Rewrites the fee fields of the same model and hands it only to the
                        // bottom view. For example, amount 12.5 and discount 3 with empty left and
                        // right descriptions give mPayFee "12.5元" and mPromoDesc "已优惠3元"; an empty
                        // discount gives an empty promo text.
                        model.mPayModel.payStyle = 1;
                        model.mPayFee = feeinfo.amount + "元";
                        final String prefix = PoiIdValidator.isEmpty(model.mPromoDescLeft) ? "已优惠" : model.mPromoDescLeft;
                        final String suffix = PoiIdValidator.isEmpty(model.mPromoDescRight) ? "元" : model.mPromoDescRight;
                        model.mPromoDesc = PoiIdValidator.isEmpty(feeinfo.discount) ? "" : prefix + feeinfo.discount + suffix;
                        model.mPayModel.feeId = feeinfo.feeType;
                        mBottomView.update(model);

                    }

                    @Override
                    public void onLoading() {
                        // While the fee is loading, only the bottom view shows loading; the main
                        // view already holds the model.
                        mBottomView.showLoading(IUniversalPayView.Action.GET_PAY_INFO, mContext.getString(R.string.bill_loading));
                    }

                    @Override
                    public void onFail() {
                        // On failure the bottom view shows an error view with no message, and its
                        // pay button label is set explicitly.
                        mBottomView.showErrorView(null);
                        mBottomView.setPayBtn("去支付");
                    }
                });
            } else {
                mBottomView.update(model);
            }

            // The interceptor sees the model before the main view is updated with it.
            if (mInterceptor != null) {
                mInterceptor.intercept(model);
            }
            mMainView.update(model);

            // The out trade id is only stored when goods info is present; otherwise the stored
            // value is left as it was.
            if (model.mGoodsInfo != null) {
                setOutTradeId(model.mGoodsInfo.outTradeId);
            }

        } else if (intent instanceof ResultIntent.ThirdPayIntent) {
            ResultIntent.ThirdPayIntent payIntent = (ResultIntent.ThirdPayIntent) intent;
            LogUtil.fi("psngerManager onThirdPayComplite channelID: " + payIntent.getChannelId());
            // An interceptor that returns true takes over; otherwise polling restarts with the
            // main view's last action.
            if (mInterceptor == null || !mInterceptor.intercept()) {
                doPoll(mMainView.getLastAction());
            }
        } else if (intent instanceof ResultIntent.PaySuccessIntent) {

            LogUtil.fi("payProcess", "psngerManager onPaySuccess");
            // Both views switch to success before the pay callback is notified.
            mMainView.showSuccess();
            mBottomView.showSuccess();
            if (mCallBack != null) {
                mCallBack.onPaySuccess();
            }
        } else if (intent instanceof ResultIntent.PayErrorIntent) {

            ResultIntent.PayErrorIntent errorIntent = (ResultIntent.PayErrorIntent) intent;
            IUniversalPayPresenter.Action action = errorIntent.getAction();
            Error error = errorIntent.getError();
            // The interceptor gets the first chance; a true result skips all handling below.
            if ((mInterceptor == null || !mInterceptor.intercept(action, error))) {
                if (action == IUniversalPayPresenter.Action.PREPAY) {
                    doPrepayError(error);
                } else if (action == IUniversalPayPresenter.Action.PAY) {
                    doPayError(error);
                } else if (action == IUniversalPayPresenter.Action.GET_PAY_INFO && error.code == 4) {
                    mMainView.showContent();
                    mBottomView.showContent();
                } else if (action == IUniversalPayPresenter.Action.CLOSED) {
                    showClosedDialog(error);
                } else if (action == IUniversalPayPresenter.Action.GET_PAY_INFO) {
                    // Code -1 shows a dialog with a retry label that reloads pay info; any other
                    // code shows an inline error view through doGetPayInfoError.
                    if (error.code == -1) {
                        showNetWorkErrorDialog(error);
                    } else {
                        doGetPayInfoError(error);
                    }
                } else {
                    showErrorDialog(error);
                }
            }
        } else if (intent instanceof ResultIntent.LoadingIntent) {

            ResultIntent.LoadingIntent loadingIntent = (ResultIntent.LoadingIntent) intent;
            IUniversalPayView.Action action = loadingIntent.getAction();
            String msg = loadingIntent.getMessage();
            mMainView.showLoading(action, msg);
            // The bottom view is null-checked here and in the content branch, unlike most other
            // calls on it.
            if (mBottomView != null) {
                mBottomView.showLoading(action, msg);
            }
        } else if (intent instanceof ResultIntent.ContentIntent) {

            mMainView.showContent();
            if (mBottomView != null) {
                mBottomView.showContent();
            }
        }
    }

    @Override
    public void handleBillIntent(BillIntent intent) {
        // Bill intents either reload the bill, open a web page through the interceptor, or open an
        // explanation page.
        if (intent instanceof BillIntent.RefreshBillIntent) {
            getBillDetail();
        } else if (intent instanceof BillIntent.WebUrlIntent) {
            String url =
                    ((BillIntent.WebUrlIntent) intent).getUrl();
            // Empty or null URLs are ignored; otherwise the page goes through the interceptor's
            // one-argument intercept with no request code.
            if (!TextUtils.isEmpty(url)) {
                WebActivityIntent webintent = new WebActivityIntent();
                webintent.setWebUrl(url);
                webintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                if (mInterceptor != null) {
                    mInterceptor.intercept(webintent);
                }
            }
        } else if (intent instanceof BillIntent.ExplainBillIntent) {
            BillIntent.ExplainBillIntent explain =
                    (BillIntent.ExplainBillIntent) intent;
            handleExplainClick(explain.getUrl());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.fi(TAG, String.format(Locale.getDefault(), "onActivityResult %d, %d", requestCode, resultCode));
        // Only request code 9, the code handleExplainClick uses, is handled, and only with
        // RESULT_OK and non-null extras; pay info reloads when param_refresh_payinfo is true and
        // stays as it is otherwise.
        if (requestCode == 9
                && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {

            boolean isRefreshPayInfo = data.getExtras()
                    .getBoolean("param_refresh_payinfo", false);
            LogUtil.fi(TAG, "isRefreshPayInfo " + isRefreshPayInfo);
            if (isRefreshPayInfo) {
                doGetPayInfo();
            }
        }
    }

//------------------------------ 页面展示 ---------------------------------------

    private void showErrorDialog(Error error) {

        // Shows the same message as a dialog on both views; its button reloads pay info through
        // doGetPayInfo.
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.message = error.msg;
        errorMessage.errorCode = error.code;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetPayInfo();
            }
        };
        errorMessage.confirmBtn = errorMessage.new ConfirmButton(mContext.getResources().getString(R.string.universal_iknow), onClickListener);
        mMainView.showErrorDialog(errorMessage);
        mBottomView.showErrorDialog(errorMessage);
    }


    private void doGetPayInfoError(Error error) {
        // GET_PAY_INFO errors other than codes 4 and -1 end up here and become an inline error
        // view with a reload button.
        showReGetPayInfoErrorDialog(error.code, error.msg, mContext.getResources().getString(R.string.universal_iknow));
    }

    private void doPrepayError(Error error) {
        // Code 11 only restores the main view's content; codes 82153 and 500101 show an error view
        // that reloads pay info; any other code shows a confirm dialog that restores content.
        switch (error.code) {
            case 11:
                mMainView.showContent();
                break;
            case 82153:
            case 500101:
                showReGetPayInfoErrorDialog(error.code, error.msg, mContext.getResources().getString(R.string.universal_iknow));
                break;
            default:
                showConfirmErrorDialog(error.code, error.msg, null);
                break;
        }
    }

    /**
     * Shows an inline error view, not a dialog, on both views; its button reloads pay info through
     * doGetPayInfo.
     */
    private void showReGetPayInfoErrorDialog(int errorCode, String msg, String confrimMsg) {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.message = msg;
        errorMessage.errorCode = errorCode;
        View.OnClickListener onRePayClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetPayInfo();
            }
        };
        errorMessage.confirmBtn = errorMessage.new ConfirmButton(confrimMsg, onRePayClickListener);
        mMainView.showErrorView(errorMessage);
        mBottomView.showErrorView(errorMessage);
    }

    private void doPayError(Error error) {
        // Code 1 restores content, codes 2, 4 and 5 swap in a fallback string when the message is
        // empty, code 3 shows the message as given, code 6 uses the closed dialog, and any other
        // code offers a retry of the payment.
        switch (error.code) {
            case 1:
                mMainView.showContent();
                mBottomView.showContent();
                break;
            case 2:
                if (TextUtils.isEmpty(error.msg)) {
                    showConfirmErrorDialog(error.code,
                            mContext.getResources().getString(R.string.universal_pay_not_support), null);
                } else {
                    showConfirmErrorDialog(error.code, error.msg, null);
                }
                break;
            case 3:
                showConfirmErrorDialog(error.code, error.msg, null);
                break;
            case 4:
                if (TextUtils.isEmpty(error.msg)) {
                    showConfirmErrorDialog(error.code, mContext.getResources().getString(R.string.universal_select_channel), null);
                } else {
                    showConfirmErrorDialog(error.code, error.msg, null);
                }
                break;
            case 5:
                if (TextUtils.isEmpty(error.msg)) {
                    showConfirmErrorDialog(error.code, mContext.getResources().getString(R.string.universal_pay_fail_title), null);
                } else {
                    showConfirmErrorDialog(error.code, error.msg, null);
                }
                break;
            case 6:
                showClosedDialog(error);
                break;
            default:
                if (TextUtils.isEmpty(error.msg)) {
                    showRepayErrorDialog(error.code, ResourcesUtil.getString(mContext, R.string.universal_pay_fail_title), ResourcesUtil.getString(mContext, R.string.universal_iknow));
                } else {
                    showRepayErrorDialog(error.code, error.msg, ResourcesUtil.getString(mContext, R.string.universal_iknow));
                }
                break;
        }
    }

    /**
     * A null listener makes the button restore content on both views; every caller in this class
     * passes null.
     */
    private void showConfirmErrorDialog(int errorCode, String errorMsg, final View.OnClickListener listener) {
        String confrimMsg = ResourcesUtil.getString(mContext, R.string.universal_iknow);
        View.OnClickListener onConfirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    mMainView.showContent();
                    mBottomView.showContent();
                } else {
                    listener.onClick(v);
                }
            }
        };
        showOneButtonErrorDialog(errorCode, errorMsg, confrimMsg, onConfirmListener);
    }

    /**
     * Shared by the confirm, repay and closed dialogs; builds one ErrorMessage and shows it on
     * both views.
     */
    public void showOneButtonErrorDialog(final int errorCode, String errorMsg, String confrimMsg, final View.OnClickListener listener) {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.message = errorMsg;
        errorMessage.errorCode = errorCode;
        errorMessage.confirmBtn = errorMessage.new ConfirmButton(confrimMsg, listener);
        mMainView.showErrorDialog(errorMessage);
        mBottomView.showErrorDialog(errorMessage);
    }

    private void showRepayErrorDialog(int errorCode, String errorMsg, String confrimMsg) {
        // The button retries payment with CLICK_ERROR_DIALOG as the action tag, not with the
        // original click action.
        View.OnClickListener onRePayClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPay(IUniversalPayView.Action.CLICK_ERROR_DIALOG);
            }
        };
        showOneButtonErrorDialog(errorCode, errorMsg, confrimMsg, onRePayClickListener);
    }

    private void showClosedDialog(Error error) {

        // Pressing the button treats the closed order as paid: both views switch to success and
        // onPaySuccess is called.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainView.showSuccess();
                mBottomView.showSuccess();
                if (null != mCallBack) {
                    mCallBack.onPaySuccess();
                }
            }
        };
        showOneButtonErrorDialog(error.code, error.msg, mContext.getResources().getString(R.string.universal_iknow), listener);
    }

    private void showNetWorkErrorDialog(Error error) {
        // Same as showErrorDialog but with a retry label; the button reloads pay info through
        // doGetPayInfo.
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.message = error.msg;
        errorMessage.errorCode = error.code;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetPayInfo();
            }
        };
        errorMessage.confirmBtn = errorMessage.new ConfirmButton(mContext.getResources().getString(R.string.universal_retry), onClickListener);
        mMainView.showErrorDialog(errorMessage);
        mBottomView.showErrorDialog(errorMessage);
    }

//------------------------------ 账单 ---------------------------------------

    private PayServiceCallback<PayBillDetail> mPayBillDetailCallback = new PayServiceCallback<PayBillDetail>() {

        @Override
        public void onSuccess(PayBillDetail response) {
            // Successful bill responses go straight to showBillDetail.
            showBillDetail(response);
        }

        @Override
        public void onFail(Error error) {
            //显示错误控件
            if (mBillView != null) {
                mBillView.showError();
            }
        }

        public void showBillDetail(PayBillDetail billModel) {
            // Skipped when the page view has no bill view.
            if (mBillView != null) {
                mBillView.showBill(billModel);
            }
        }
    };
}
