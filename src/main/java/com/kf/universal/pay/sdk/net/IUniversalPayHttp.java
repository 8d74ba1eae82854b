package com.kf.universal.pay.sdk.net;

import com.kf.universal.base.http.callback.PayServiceCallback;
import com.kf.universal.pay.biz.model.PayStatusModel;
import com.kf.universal.pay.sdk.method.model.PayBillDetail;
import com.kf.universal.pay.sdk.method.model.PayInfo;
import com.kf.universal.pay.sdk.method.model.PayParamObject;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;

/** The pay server's requests for one payment; the choices set here go with each bill request. */
public interface IUniversalPayHttp {
    void getPayInfo(PayServiceCallback<PayInfo> callback);

    void changePayInfo(int changeType, PayServiceCallback<PayInfo> callback);

    void prepay(String outTradeId, PayParamObject payParam, PayServiceCallback<PrepayInfo> callback);

    void getPayStatus(PayServiceCallback<PayStatusModel> callback);

    void getBillDetail(PayServiceCallback<PayBillDetail> callback);

    void setPayMethod(int payType, String payChannel);

    void setCouponID(String couponID);

    void setTimesCardID(String timesCardID);

    void setGoodsID(String goodsId);

    void setGoodsCartAction(int action);

    void setOutTradeId(String outTradeId);

    void addChannelId(int channelId);

    void removeChannelID(int channelId);

    /** Answers that come after this are dropped. */
    void onDestroy();
}
