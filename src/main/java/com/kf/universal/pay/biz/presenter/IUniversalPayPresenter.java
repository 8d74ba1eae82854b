package com.kf.universal.pay.biz.presenter;

import android.content.Intent;

import com.kf.universal.base.http.model.Error;
import com.kf.universal.open.callback.PayCallBack;
import com.kf.universal.open.callback.PayViewCallBack;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.model.PollState;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.biz.ui.IUniversalPayView;
import com.kf.universal.pay.sdk.method.model.PayInfo;

/** A pay page's presenter: the bill, the chosen pay method, the payment and its status. */
public interface IUniversalPayPresenter {

    /** The step a failure came from. */
    enum Action {
        GET_PAY_INFO, PREPAY, PAY, CLOSED
    }

    /** Lets the page's host take over what the presenter would do with a page, a bill or an error. */
    interface Interceptor {
        void intercept(Intent intent, int requestCode);

        void intercept(Intent intent);

        void intercept(UniversalViewModel model);

        /** True when the host polls the pay status itself. */
        boolean intercept();

        /** True when the host handles the error itself. */
        boolean intercept(Action action, Error error);
    }

    void addCallBack(PayCallBack callBack);

    void addPayViewCallBack(PayViewCallBack callBack);

    void setInterceptor(Interceptor interceptor);

    void doGetPayInfo();

    void doPay(IUniversalPayView.Action action);

    void doPoll(IUniversalPayView.Action action);

    void doPoll(IUniversalPayView.Action action, PollState state);

    void doQuit(boolean canUpdateUI);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setPayMethod(int payType, String payChannel);

    void changePayInfo(int changeType);

    void changePayInfo(int changeType, boolean needLoading);

    void setCouponID(String couponID);

    void setTimesCardID(String timesCardID);

    void setGoodsID(String goodsId);

    void setGoodsCartAction(int action);

    void setOutTradeId(String outTradeId);

    void addChannelId(int channelId);

    void removeChannelID(int channelId);

    void getBillDetail();

    UniversalPayParams getPayParams();

    PayInfo getPayInfoCache();

    void setFlag(int flag);
}
