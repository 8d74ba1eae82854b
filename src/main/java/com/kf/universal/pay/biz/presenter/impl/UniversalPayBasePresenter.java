/*
 * Runs a payment screen. It loads the bill through an HTTP manager that the subclass supplies,
 * builds a view model from it, and sends every UI outcome as a ResultIntent through an injected
 * PublishSubject (loading, content, model, success, error, third-party completion, activity
 * intent). checkPayInfo routes each PayInfo status to a refresh, to polling, to success or to
 * failure, and the poll listener set up in init feeds back into the same success and failure
 * paths. A payment starts in doPay, which picks the selected channel from the cached PayInfo,
 * creates a PayMethod and calls prepay; the prepay callback then either finishes, fails, or hands
 * off to PayMethod.pay. Every emit is skipped while no PublishSubject is set, so setPublishSubject
 * must come before any request whose result matters. doPay reads mPayInfoCache, so a pay-info load
 * must have succeeded first.
 */
package com.kf.universal.pay.biz.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.kf.universal.base.http.callback.PayServiceCallback;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.manager.UniversalPayPollManager;
import com.kf.universal.pay.biz.manager.UniversalViewModelManager;
import com.kf.universal.pay.biz.model.PayStatusModel;
import com.kf.universal.pay.biz.model.PollState;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.biz.presenter.IUniversalPayPresenter;
import com.kf.universal.pay.biz.ui.IUniversalFinPay;
import com.kf.universal.pay.biz.ui.IUniversalPayView;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.manager.IPublishSubject;
import com.kf.universal.pay.onecar.manager.impl.ResultIntent;
import com.kf.universal.pay.sdk.method.internal.PayMethod;
import com.kf.universal.pay.sdk.method.internal.PayMethodFactory;
import com.kf.universal.pay.sdk.method.model.DetailBill;
import com.kf.universal.pay.sdk.method.model.PayInfo;
import com.kf.universal.pay.sdk.method.model.PayParamObject;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;
import com.kf.universal.pay.sdk.method.model.UniversalPayChannelResponse;
import com.kf.universal.pay.sdk.model.ThirdPayResult;
import com.kf.universal.pay.sdk.net.IUniversalPayHttp;

import io.reactivex.subjects.PublishSubject;

/**
 * Abstract only in createHttpManager, which the base constructor calls through init, so it runs
 * before any subclass field initializers.
 */
public abstract class UniversalPayBasePresenter implements IUniversalPayPresenter, IPublishSubject<ResultIntent> {

    private static final String TAG = "UniversalPayBasePresenter";
    protected Context mContext;
    protected Activity mActivity;

    /**
     * whether pay status is synced by tcp
     */
    private boolean isSyncByTcp = false;

    protected IUniversalPayHttp mHttpManager;
    /**
     * Bit set that setFlag ORs into and nothing clears; refreshView passes it to
     * confirmArrivalStyle.
     */
    protected int mFlags;
    /**
     * Last PayInfo handed to checkPayInfo. It is cleared when a pay-info request fails and in
     * doQuit, and getPayObject reads it to find the selected channel.
     */
    private PayInfo mPayInfoCache;

    /**
     * 轮询管理器
     */
    private UniversalPayPollManager mPollManager;

    /**
     * 结果发送器
     */
    private PublishSubject<ResultIntent> mPublishSubject;

    /**
     * Replaced with a new instance on every successful refreshView, so no field carries over from
     * an earlier bill.
     */
    private UniversalViewModel mViewModel;

    /**
     * 签约成功后发起支付时的支付参数
     */
    private PayParamObject mPayParamObject = null;

    /**
     * 当前的支付渠道
     */
    private PayMethod mPayMethod;

    /**
     * 接口请求参数
     */
    protected UniversalPayParams mParams;

    /**
     * May be null; only doPay reads it, for channels 182 and 308.
     */
    private IUniversalFinPay mView;

    public UniversalPayBasePresenter(Activity mActivity, UniversalPayParams params, IUniversalFinPay view) {
        mParams = params;
        this.mActivity = mActivity;
        mView = view;
        init(mActivity);
    }

    /**
     * The fragment must already be attached: init dereferences getActivity() at once, and a null
     * activity would throw.
     */
    public UniversalPayBasePresenter(Fragment fragment, UniversalPayParams params, IUniversalFinPay view) {
        mParams = params;
        mActivity = fragment.getActivity();
        mView = view;
        init(fragment.getActivity());
    }

    /**
     * Keeps the application context rather than the activity. createHttpManager must run before
     * the poll manager is built, because the poll manager receives mHttpManager.
     */
    private void init(Context context) {
        mContext = context.getApplicationContext();
        createHttpManager();
        mPollManager = new UniversalPayPollManager(getApplicationContext(), mHttpManager);
        mPollManager.addListener(new UniversalPayPollManager.PollListener() {

            @Override
            public void onPolling(int status) {
                LogUtil.fi("mPollManager onPolling-> count: " + status);
            }

            @Override
            public void onSuccess() {
                LogUtil.fi("mPollManager onSuccess");
                paySuccess();
            }

            @Override
            public void onFail(int status, String msg) {
                LogUtil.fi("mPollManager onFail-> errorCode: " + status +
                        ", msg: " + msg);

                // Poll failures are always reported under Action.PAY, whatever request started the
                // poll.
                payFail(Action.PAY, new Error(status, msg), status == 3);
            }

            @Override
            public void onStatusChanged(PayStatusModel model) {
                // A null status model ends the loading state by restoring the content view.
                if (model == null) {
                    if (mPublishSubject != null) {
                        mPublishSubject.onNext(ResultIntent.ContentIntent.INSTANCE);
                    }
                    return;
                }

                // Only statuses 2 and 8 change the loading text, matching the PAYING and QUERY
                // poll states that checkPayInfo starts; any other positive status emits nothing
                // here.
                if (model != null && model.payStatus > 0) {
                    if (model.payStatus == 2) {
                        if (mPublishSubject != null) {
                            mPublishSubject.onNext(new ResultIntent.LoadingIntent(IUniversalPayView.Action.GET_PAY_STATUS, getApplicationContext().getResources().getString(R.string.universal_paying)));
                        }
                    } else if (model.payStatus == 8) {
                        if (mPublishSubject != null) {
                            mPublishSubject.onNext(new ResultIntent.LoadingIntent(IUniversalPayView.Action.GET_PAY_STATUS, getApplicationContext().getResources().getString(R.string.universal_pay_getting_bill)));
                        }
                    }
                }
            }
        });
    }

    protected abstract void createHttpManager();

    /**
     * Shared by getPayInfo and changePayInfo, so both requests end in handlePayInfo or in the
     * GET_PAY_INFO failure below.
     */
    protected PayServiceCallback<PayInfo> mPayInfoCallback = new PayServiceCallback<PayInfo>() {

        @Override
        public void onSuccess(PayInfo model) {
            handlePayInfo(model);
        }

        @Override
        public void onFail(Error error) {
            LogUtil.fi(TAG,"getPayInfo onFail："+error.code+","+error.msg);
            // Dropping the cache means a later doPay builds its pay object with no selected
            // channel filled in.
            mPayInfoCache = null;
            payFail(Action.GET_PAY_INFO, error);
        }

        // ContentIntent is sent first to clear the loading state; checkPayInfo may then send a new
        // loading state (statuses 2 and 8), a model, success or an error. The locally built
        // PayStatusModel is not passed on.
        public void handlePayInfo(PayInfo payInfo) {
            LogUtil.fi(TAG,"getPayInfo onSuccess");
            if (mPublishSubject != null) {
                mPublishSubject.onNext(ResultIntent.ContentIntent.INSTANCE);
            }
            PayStatusModel payStatusModel = new PayStatusModel();
            payStatusModel.payStatus = payInfo.payStatus;
            payStatusModel.payStatusDetail = payInfo.payStatusDetail;
            payStatusModel.statusMsg = payInfo.statusMsg;
            checkPayInfo(payInfo);

            // The toast is shown even when no PublishSubject is set.
            if (payInfo != null && !TextUtils.isEmpty(payInfo.toast_message)) {
                Toast.makeText(getApplicationContext(), payInfo.toast_message, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * 支付回调处理
     */
    private PayServiceCallback<PrepayInfo> mPrepayCallback = new PayServiceCallback<PrepayInfo>() {

        @Override
        public void onSuccess(PrepayInfo model) {
            handlePrepay(model);
        }

        // ContentIntent is always sent, but an error intent is sent only when a non-null Error
        // arrives.
        @Override
        public void onFail(Error error) {
            if (mPublishSubject != null) {
                mPublishSubject.onNext(ResultIntent.ContentIntent.INSTANCE);
            }
            if (error != null) {
                payFail(Action.PREPAY, new Error(error.code, error.msg));
            }
            LogUtil.fi("mPrepayCallback onFail()");
        }

        // Checks in order: already paid, closed, prepay invalid, channel unsupported; only a
        // response that passes all four reaches mPayMethod.pay.
        public void handlePrepay(PrepayInfo model) {
            if (mPublishSubject != null) {
                mPublishSubject.onNext(ResultIntent.ContentIntent.INSTANCE);
            }
            // Fails early only when both the response and the pay method are missing. A null
            // response with a pay method set gets false from hasPayed and hasClosed and goes on to
            // isPrepayValid(null).
            if (model == null && mPayMethod == null) {
                payFail(Action.PREPAY, new Error(5, getApplicationContext().getString(R.string.univeral_pay_fail)));
                return;
            }
            LogUtil.fi("PrepayCallback " + JsonUtil.jsonFromObject(model));
            if (hasPayed(model) && mPublishSubject != null) {
                // The server channel wins when positive; for example payChannel 0 with a method
                // whose channel is 182 reports 182.
                int channelId = model.payChannel > 0 ? model.payChannel : mPayMethod.getChannelId();
                mPublishSubject.onNext(new ResultIntent.ThirdPayIntent(channelId));
                LogUtil.fi("PrepayCallback ThirdPayComplete " + channelId);
            } else if (hasClosed(model)) {
                payFail(Action.PREPAY, new Error(6, getApplicationContext().getResources().getString(R.string.universal_fail_closed)));
            } else if (!mPayMethod.isPrepayValid(model)) {
                payFail(Action.PREPAY, new Error(5, ""));
            } else if (!mPayMethod.isSupported(model)) {
                payFail(Action.PREPAY, new Error(2, getApplicationContext().getString(R.string.universal_pay_not_support)));
            } else {
                // From here the channel reports back through mPayMethodCallback.
                mPayMethod.pay(model);
            }
        }
    };

    /**
     * 支付渠道回调处理
     */
    private PayMethod.PayCallback mPayMethodCallback = new PayMethod.PayCallback() {

        // Sends only a third-party completion. PaySuccessIntent comes solely from paySuccess,
        // reached through polling or checkPayInfo statuses 3 and 5.
        @Override
        public void onPaySuccess() {
            if (mPublishSubject != null) {
                mPublishSubject.onNext(new ResultIntent.ThirdPayIntent(mPayMethod.getChannelId()));
            }
        }

        @Override
        public void onPayFail(int errorCode, String msg) {
            payFail(Action.PAY, new Error(errorCode, msg));
        }

        @Override
        public void onRefreshPayInfo() {
            // Reloads the bill and shows the loading-bill state while doing so.
            getPayInfo();
        }

        @Override
        public void onPrepay(String outTradeId) {
            // Prepays again with the trade id the channel supplies. mPayParamObject is non-null
            // only in the sign-and-pay flow set up by doPay.
            mHttpManager.prepay(outTradeId, mPayParamObject, mPrepayCallback);
        }

        @Override
        public void onPayMethodChanged() {
        }

        @Override
        public void onThirdPayResult(ThirdPayResult thirdPayResult) {
        }

        // Passes the channel's intent and code on as an ActivityResultIntent.
        @Override
        public void onActivityIntent(Intent intent, int resultCode) {
            if (mPublishSubject != null) {
                mPublishSubject.onNext(new ResultIntent.ActivityResultIntent(intent, resultCode));
            }
        }
    };

    /**
     * 启动轮询
     */
    @Override
    public void doPoll(IUniversalPayView.Action action) {
        // Without a state, the generic loading-result text is shown.
        doPoll(action, PollState.OTHER);
    }

    @Override
    public void doPoll(IUniversalPayView.Action action, PollState state) {
        // With TCP sync, neither the loading state nor polling starts.
        if (isSyncByTcp) {
            return;
        }
        String text = null;
        switch (state) {
            case QUERY:
                text = getApplicationContext().getResources().getString(R.string.universal_pay_getting_bill);
                break;
            case PAYING:
                text = getApplicationContext().getResources().getString(R.string.universal_paying);
                break;
            case OTHER:
                text = getApplicationContext().getResources().getString(R.string.universal_loading_result);
                break;
            // An unmatched state leaves the loading text null.
            default:
        }
        setStateToLoading(action, text);
        // Loading is sent before polling starts, so poll callbacks arrive after it.
        mPollManager.start(state);
    }

    /**
     * 关闭页面
     */
    @Override
    public void doQuit(boolean canUpdateUI) {
        // Clears the cache so a stale bill cannot feed getPayObject, then releases the HTTP
        // manager.
        mPayInfoCache = null;
        mHttpManager.onDestroy();
    }

    /**
     * 成功
     */
    private synchronized void paySuccess() {
        if (mPublishSubject != null) {
            mPublishSubject.onNext(ResultIntent.PaySuccessIntent.INSTANCE);
        }
    }

    /**
     * 关闭
     */
    private void payClosed(String closeMsg) {
        // An empty server message falls back to the default closed text; the error code stays 6.
        if (TextUtils.isEmpty(closeMsg)) {
            closeMsg = getApplicationContext().getResources().getString(R.string.universal_pay_closed);
        }
        payFail(Action.CLOSED, new Error(6, closeMsg));
    }

    /**
     * 失败
     */
    private void payFail(Action action, Error error, boolean isCloseAction) {
        // Every failure path ends here and sends a PayErrorIntent carrying the action that failed.
        if (mPublishSubject != null) {
            mPublishSubject.onNext(new ResultIntent.PayErrorIntent(action, error));
        }
    }

    /**
     * 失败
     */
    private void payFail(Action action, Error error) {
        payFail(action, error, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 判断是否已支付
     */
    private boolean hasPayed(PrepayInfo response) {
        if (response == null) {
            return false;
        }
        // resultType 4 or 2 always counts as paid; 3 counts only in the sign-and-pay flow. For
        // example, resultType 3 with mPayParamObject null returns false.
        if (response.resultType == 4 || response.resultType == 2) {
            return true;
        }
        return response.resultType == 3
                && mPayParamObject != null;
    }

    private boolean hasClosed(PrepayInfo response) {
        if (response == null) {
            return false;
        }
        // Only resultType 5 means closed.
        return response.resultType == 5;
    }

    private Activity getActivity() {
        return mActivity;
    }

    private Context getApplicationContext() {
        return mContext;
    }



    @Override
    public void setPayMethod(int payType, String payChannel) {
        // Only stores the choice on the HTTP manager; this presenter sends no request here, and
        // the setters below do the same.
        mHttpManager.setPayMethod(payType, payChannel);
        LogUtil.fi(TAG, "UniversalPayBizManager setPayMethod, channel: " + payType + ", subChannel: " + payChannel);
    }

    /**
     * 触发网络层变更支付方式
     */
    @Override
    public void changePayInfo(int changeType) {
        changePayInfo(changeType, true);
    }

    @Override
    public void changePayInfo(int changeType, boolean needLoading) {
        // Loading is shown only for changeType 2 or 7 when needLoading is true; for example
        // changePayInfo(3) requests silently.
        if (needLoading && (changeType == 2 || changeType == 7)) {
            setStateToLoading(IUniversalPayView.Action.CHANGE_PAY_INFO, getApplicationContext().getString(R.string.universal_loading_bill));
        }
        // The reply goes through the same callback as getPayInfo, so a changed bill passes through
        // checkPayInfo again.
        mHttpManager.changePayInfo(changeType, mPayInfoCallback);
        LogUtil.fi(TAG,"UniversalPayBizManager changePayInfo, changeType: " + changeType);
    }

    @Override
    public void setCouponID(String couponID) {
        mHttpManager.setCouponID(couponID);
        LogUtil.fi(TAG,"UniversalPayBizManager setCouponID : " + couponID);
    }

    @Override
    public void setTimesCardID(String timesCardID) {
        mHttpManager.setTimesCardID(timesCardID);
        LogUtil.fi(TAG,"UniversalPayBizManager setTimesCardID : " + timesCardID);
    }

    @Override
    public void setGoodsID(String goodsId) {
        mHttpManager.setGoodsID(goodsId);
        LogUtil.fi(TAG,"UniversalPayBizManager setGoodsID : " + goodsId);
    }

    @Override
    public void setGoodsCartAction(int action) {
        mHttpManager.setGoodsCartAction(action);
        LogUtil.fi(TAG,"UniversalPayBizManager setGoodsCartAction : " + action);
    }

    /**
     * 设置外部交易号
     */
    @Override
    public void setOutTradeId(String outTradeId) {
        mHttpManager.setOutTradeId(outTradeId);
        LogUtil.fi(TAG,"UniversalPayBizManager setOutTradeId : " + outTradeId);
    }

    /**
     * 添加渠道编号
     */
    @Override
    public void addChannelId(int channelId) {
        mHttpManager.addChannelId(channelId);
        LogUtil.fi(TAG,"UniversalPayBizManager addChannelId : " + channelId);
    }

    /**
     * 移除渠道编号
     */
    @Override
    public void removeChannelID(int channelId) {
        mHttpManager.removeChannelID(channelId);
        LogUtil.fi(TAG,"UniversalPayBizManager removeChannelID : " + channelId);
    }

    @Override
    public void getBillDetail() {

    }

    @Override
    public void doGetPayInfo() {
        getPayInfo();
    }


    /**
     * Shows the loading-bill state before the request; handlePayInfo or onFail replaces it.
     */
    private void getPayInfo() {
        setStateToLoading(IUniversalPayView.Action.GET_PAY_INFO, getApplicationContext().getString(R.string.universal_loading_bill));
        mHttpManager.getPayInfo(mPayInfoCallback);
        LogUtil.fi(TAG,"UniversalPayBizManager getPayInfo ");
    }

    /**
     * Caches the bill first, so any later doPay uses this exact bill whatever branch follows.
     */
    private void checkPayInfo(PayInfo payInfo) {
        mPayInfoCache = payInfo;
        // 1 refreshes only; 2 and 8 refresh and poll; 3 and 5 succeed without refreshing; 4 fails
        // with code 4; 7 closes with code 6; anything else, for example 6, fails with code 0 and
        // no refresh.
        switch (payInfo.payStatus) {
            case 1:
                refreshView(payInfo);
                break;
            case 2:
                refreshView(payInfo);
                doPoll(IUniversalPayView.Action.GET_PAY_INFO, PollState.PAYING);
                break;
            case 3:
            case 5:
                paySuccess();
                break;
            case 4:
                refreshView(payInfo);
                payFail(Action.GET_PAY_INFO, new Error(4, payInfo.statusMsg));
                break;
            case 7:
                refreshView(payInfo);
                payClosed(payInfo.statusMsg);
                break;
            case 8:
                refreshView(payInfo);
                doPoll(IUniversalPayView.Action.GET_PAY_INFO, PollState.QUERY);
                break;
            default:
                payFail(Action.GET_PAY_INFO, new Error(0, payInfo.statusMsg));
                break;
        }
    }

    /**
     * 刷UI
     */
    public void refreshView(PayInfo payInfo) {
        // Returns without sending a model when billBasic or billDetail is missing, so the view
        // keeps whatever it showed before.
        if (payInfo == null || payInfo.billBasic == null || payInfo.billDetail == null) {
            LogUtil.fi(TAG, "payinfo  is null,return");
            return;
        }
        mViewModel = new UniversalViewModel();
        mViewModel.title = UniversalViewModelManager.getTitleModel(getApplicationContext(), payInfo);
        mViewModel.subTitle = UniversalViewModelManager.getSubTitleModel(payInfo);
        mViewModel.titleDetail = UniversalViewModelManager.getTitleDetailModel(getApplicationContext(), payInfo);
        // Several helpers below receive the partially built mViewModel, so the assignments above
        // are already in place when they run.
        mViewModel.mTotalFeeList = UniversalViewModelManager.getTotalFeeList(getApplicationContext(), mViewModel, payInfo);
        mViewModel.mNeedFeeMessage = UniversalViewModelManager.getNeedFeelModel(mViewModel, payInfo.billBasic);
        mViewModel.mPrePayFeeMessage = UniversalViewModelManager.getPrePayFeelModel(mViewModel, payInfo.billBasic);
        mViewModel.mPrePayFeeTopMessage = UniversalViewModelManager.getPrePayTopFeelModel(mViewModel, payInfo.billBasic);
        mViewModel.paychannelsModel = UniversalViewModelManager.getPayChannelsModel(getApplicationContext(), payInfo.billDetail);
        mViewModel.mJumplistModel = UniversalViewModelManager.getJumpListModel(payInfo.billBasic, mViewModel);
        mViewModel.mPayModel = UniversalViewModelManager.getPayBtnModel(payInfo.billDetail, mViewModel);
        mViewModel.mProtocolModel = UniversalViewModelManager.getProtocolModel(payInfo.contractInfo, mViewModel);
        mViewModel.guarantyObject = payInfo.guarantyObject;
        mViewModel.extra = payInfo.extra;
        mViewModel.mPayFee = UniversalViewModelManager.getPayFee(payInfo);
        mViewModel.mShouldPayFee = UniversalViewModelManager.getShouldPayFee(payInfo);
        mViewModel.mPromoFee = UniversalViewModelManager.getPromoFee(payInfo);
        mViewModel.mGoodsInfo = UniversalViewModelManager.getGoodsInfo(payInfo);
        mViewModel.showConfirmArrivalStyle = UniversalViewModelManager.confirmArrivalStyle(payInfo, mFlags);
        // Always true here, because the guard above already returned when billBasic is null.
        if (payInfo.billBasic != null) {

            mViewModel.feeExplainModel = com.kf.universal.pay.onecar.helper.FeeExplainHelper.getFeeExplainModel(payInfo.billBasic);
            mViewModel.actionTypes = payInfo.billBasic.actionTypes;
            mViewModel.priceExplain = payInfo.billBasic.priceExplain;
            mViewModel.priceExplainUrl = payInfo.billBasic.priceExplainUrl;
            mViewModel.totalFee = payInfo.billBasic.totalFeeText;
            mViewModel.prepayDeductText = payInfo.billBasic.prepayDeductText;
            mViewModel.prepayDeductUrl = payInfo.billBasic.prepayDeductUrl;
            mViewModel.priceExplainInfo = payInfo.billBasic.priceExplainInfo;
            mViewModel.iconUrl = payInfo.billBasic.iconUrl;
            mViewModel.scene = payInfo.billBasic.scene;
            mViewModel.finalFeeText = payInfo.billBasic.finalFeeText;
            mViewModel.prepayDeductInfo = payInfo.billBasic.prepayDeductInfo;
            mViewModel.mPackageFeeDesc = payInfo.billBasic.packageFeeDesc;
            // The new layout takes promotion text from promoFeeInfo and skips it entirely when
            // that is null; the old layout reads the flat fields on billBasic.
            if (mParams.isNewVersion) {
                if (payInfo.billBasic.promoFeeInfo != null) {
                    mViewModel.mPromoValue = payInfo.billBasic.promoFeeInfo.promoFeeText;
                    mViewModel.mPromoDescLeft = payInfo.billBasic.promoFeeInfo.promoDescLeft;
                    mViewModel.mPromoDescRight = payInfo.billBasic.promoFeeInfo.promoDescRight;
                    // The description joins left text, value and right text; for example "Saved ",
                    // "5" and " off" give "Saved 5 off".
                    mViewModel.mPromoDesc = mViewModel.mPromoDescLeft + mViewModel.mPromoValue + mViewModel.mPromoDescRight;
                }
            } else {
                // An empty left or right text leaves the field as UniversalViewModel initializes
                // it.
                if (!TextUtils.isEmpty(payInfo.billBasic.promoDescLeft)) {
                    mViewModel.mPromoDescLeft = payInfo.billBasic.promoDescLeft;
                }
                if (!TextUtils.isEmpty(payInfo.billBasic.promoDescRight)) {
                    mViewModel.mPromoDescRight = payInfo.billBasic.promoDescRight;
                }
                mViewModel.mPromoValue = payInfo.billBasic.promoFeeText;
                mViewModel.mPromoDesc = mViewModel.mPromoDescLeft + mViewModel.mPromoValue + mViewModel.mPromoDescRight;
            }
        }
        // The finished model is the only output of a successful refresh.
        if (mPublishSubject != null) {
            mPublishSubject.onNext(new ResultIntent.ModelResultIntent(mViewModel));
        }
    }

    /**
     * 获取支付参数
     */
    @Override
    public UniversalPayParams getPayParams() {
        return mParams;
    }

    @Override
    public PayInfo getPayInfoCache() {
        return mPayInfoCache;
    }

    /**
     * 打开loading
     */
    public void setStateToLoading(IUniversalPayView.Action action, String text) {
        // Public so subclasses can send loading states; nothing is sent while the subject is
        // unset.
        if (mPublishSubject != null) {
            mPublishSubject.onNext(new ResultIntent.LoadingIntent(action, text));
        }
        LogUtil.fi("setStateToLoading action: " + action);
    }

    /**
     * 支付渠道支付流程开始
     */
    @Override
    public void doPay(IUniversalPayView.Action action) {
        // Requires a cached bill. Without one, getPayObject returns a PayParamObject with no
        // channel chosen, and the factory gets that default channel id.
        LogUtil.fi("PrepayCallback start pay");
        PayParamObject payObject = getPayObject();
        mPayMethod = PayMethodFactory.getMethod(getActivity(), payObject.channelId);
        mPayMethod.setCallback(mPayMethodCallback);
        // Only channel ids 182 and 308 receive extra params: the outToken from mParams and, when
        // the view exposes a delegate, its selected detail.
        if (payObject.channelId == 182 || payObject.channelId == 308) {
            PayMethod.ExtraParams params = new PayMethod.ExtraParams();
            params.outToken = mParams.outToken;
            if (mView != null && mView.getFinPayDelegate() != null) {
                params.finPayInfo = mView.getFinPayDelegate().getSelectedDetail();
            }
            mPayMethod.setExtraParams(params);
        }
        // Sign-and-pay is shown to the view as a pay-button click. It keeps the pay object so
        // prepay sends it and resultType 3 counts as paid; every other action clears it.
        if (action == IUniversalPayView.Action.SIGN_SUC_AND_PAY) {
            action = IUniversalPayView.Action.CLICK_PAY_BTN;
            mPayParamObject = payObject;
        } else {
            mPayParamObject = null;
        }
        String text = "";
        setStateToLoading(action, text);
        // The first prepay sends no trade id; a channel can later supply one through onPrepay.
        mHttpManager.prepay(null, mPayParamObject, mPrepayCallback);

    }

    /**
     * 获取支付报文
     */
    private PayParamObject getPayObject() {
        // Scans internal channels and then external ones, and the last entry that is both selected
        // and selectable wins. For example, a selected internal channel is overridden by a
        // selected external one, and needSign and signData come only from external channels.
        PayParamObject payParam = new PayParamObject();
        if (mPayInfoCache != null && mPayInfoCache.billDetail != null) {
            DetailBill payDetailBill = mPayInfoCache.billDetail;
            UniversalPayChannelResponse[] inside = payDetailBill.internalChannels;
            if (inside != null) {
                for (int i = 0; i < inside.length; i++) {
                    UniversalPayChannelResponse channel = inside[i];
                    if (channel.selected == 1 && channel.canSelect == 1) {
                        payParam.channelId = channel.channel_id;
                        payParam.needPwd = channel.needPasswd;
                    }
                }
            }
            UniversalPayChannelResponse[] outside = payDetailBill.externalChannels;
            if (outside != null) {
                for (int i = 0; i < outside.length; i++) {
                    UniversalPayChannelResponse channel = outside[i];
                    if (channel.selected == 1 && channel.canSelect == 1) {
                        payParam.channelId = channel.channel_id;
                        payParam.needSign = channel.needSign;
                        payParam.signData = channel.signGuideModel;
                        payParam.needPwd = channel.needPasswd;
                    }
                }
            }
        }

        LogUtil.fi(TAG,"getPayObject " + JsonUtil.jsonFromObject(payParam));
        return payParam;
    }

    /**
     * 设置结果的发射器
     */
    @Override
    public void setPublishSubject(PublishSubject<ResultIntent> publishSubject) {
        // Events sent before this call are lost.
        mPublishSubject = publishSubject;
    }

    @Override
    public void setFlag(int flag) {
        // Flags accumulate; for example setFlag(1) then setFlag(4) leaves 5, and no method clears
        // a bit.
        this.mFlags |= flag;
    }
}
