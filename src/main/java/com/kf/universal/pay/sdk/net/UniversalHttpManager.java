package com.kf.universal.pay.sdk.net;

import android.content.Context;
import android.text.TextUtils;

import com.didi.payment.base.util.HostUtil;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.kf.universal.base.http.callback.HttpCallback;
import com.kf.universal.base.http.callback.PayServiceCallback;
import com.kf.universal.base.http.constant.UrlConstants;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.model.PayStatusModel;
import com.kf.universal.pay.sdk.method.model.PayBillDetail;
import com.kf.universal.pay.sdk.method.model.PayInfo;
import com.kf.universal.pay.sdk.method.model.PayParamObject;
import com.kf.universal.pay.sdk.method.model.PrepayInfo;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The pay server's requests for one payment (bill, its change and lines, prepay, pay status), on the pay host the payment names (else the app's pay
 * host). Each asks with the order, the payer's token and the choices made so far.
 */
public class UniversalHttpManager implements IUniversalPayHttp {
    private final Context mContext;
    private final UniversalPayParams mParams;
    private final UniversalPayRpcService mService;
    private final Set<Integer> mChannelIds = new LinkedHashSet<>();
    private int mPayType;
    private String mPayChannel;
    private String mCouponId;
    private String mTimesCardId;
    private String mGoodsId;
    private int mGoodsCartAction;
    private String mOutTradeId;
    private boolean mDestroyed;

    public UniversalHttpManager(Context context, UniversalPayParams params) {
        mContext = context.getApplicationContext();
        mParams = params;
        String host = params != null && !TextUtils.isEmpty(params.host) ? params.host : HostUtil.getPayHost(mContext);
        if (TextUtils.isEmpty(host)) {
            host = UrlConstants.payHost;
        }
        mService = new RpcServiceFactory(mContext).newRpcService(UniversalPayRpcService.class, host);
    }

    private Map<String, Object> baseParams() {
        Map<String, Object> p = new HashMap<>();
        if (mParams != null) {
            p.put("oid", mParams.oid);
            p.put("out_trade_id", mParams.outTradeId);
            p.put("product_id", mParams.bid);
            p.put("source", mParams.source);
            p.put("access_key_id", mParams.accessKeyId);
            p.put("token", mParams.outToken);
            p.put("terminal", mParams.tcTerminal);
        }
        return p;
    }

    private Map<String, Object> billParams() {
        Map<String, Object> p = baseParams();
        if (mPayType != 0) {
            p.put("channel_id", mPayType);
            p.put("sub_channel", mPayChannel);
        }
        p.put("coupon_id", mCouponId);
        p.put("times_card_id", mTimesCardId);
        p.put("goods_id", mGoodsId);
        p.put("goods_cart_action", mGoodsCartAction);
        if (!TextUtils.isEmpty(mOutTradeId)) {
            p.put("goods_out_trade_id", mOutTradeId);
        }
        if (!mChannelIds.isEmpty()) {
            p.put("channel_ids", mChannelIds.toArray(new Integer[0]));
        }
        return p;
    }

    private <T> HttpCallback<T> callback(Class<T> clazz, final PayServiceCallback<T> callback) {
        return new HttpCallback<>(mContext, clazz, new PayServiceCallback<T>() {
            @Override
            public void onSuccess(T model) {
                if (!mDestroyed && callback != null) {
                    callback.onSuccess(model);
                }
            }

            @Override
            public void onFail(Error error) {
                if (!mDestroyed && callback != null) {
                    callback.onFail(error);
                }
            }
        });
    }

    @Override
    public void getPayInfo(PayServiceCallback<PayInfo> callback) {
        mService.getPayInfo(billParams(), callback(PayInfo.class, callback));
    }

    @Override
    public void changePayInfo(int changeType, PayServiceCallback<PayInfo> callback) {
        Map<String, Object> p = billParams();
        p.put("change_type", changeType);
        mService.changePayInfo(p, callback(PayInfo.class, callback));
    }

    @Override
    public void prepay(String outTradeId, PayParamObject payParam, PayServiceCallback<PrepayInfo> callback) {
        Map<String, Object> p = billParams();
        if (!TextUtils.isEmpty(outTradeId)) {
            p.put("goods_out_trade_id", outTradeId);
        }
        if (payParam != null) {
            p.put("channel_id", payParam.channelId);
            p.put("sign_and_pay", 1);
        }
        mService.prepay(p, callback(PrepayInfo.class, callback));
    }

    @Override
    public void getPayStatus(PayServiceCallback<PayStatusModel> callback) {
        mService.getPayStatus(baseParams(), callback(PayStatusModel.class, callback));
    }

    @Override
    public void getBillDetail(PayServiceCallback<PayBillDetail> callback) {
        mService.getBillDetail(billParams(), callback(PayBillDetail.class, callback));
    }

    @Override
    public void setPayMethod(int payType, String payChannel) {
        mPayType = payType;
        mPayChannel = payChannel;
    }

    @Override
    public void setCouponID(String couponID) {
        mCouponId = couponID;
    }

    @Override
    public void setTimesCardID(String timesCardID) {
        mTimesCardId = timesCardID;
    }

    @Override
    public void setGoodsID(String goodsId) {
        mGoodsId = goodsId;
    }

    @Override
    public void setGoodsCartAction(int action) {
        mGoodsCartAction = action;
    }

    @Override
    public void setOutTradeId(String outTradeId) {
        mOutTradeId = outTradeId;
    }

    @Override
    public void addChannelId(int channelId) {
        mChannelIds.add(channelId);
    }

    @Override
    public void removeChannelID(int channelId) {
        mChannelIds.remove(channelId);
    }

    @Override
    public void onDestroy() {
        mDestroyed = true;
    }
}
