package com.fennevex.pay.pay.listener;

import com.fennevex.pay.pay.model.FinPayErrorInfo;
import com.fennevex.pay.pay.model.pay.FinPaySDKCode;

/**
 * PayView事件回调
 */
public interface PayViewCallback {

    /**
     * @param loading 是否开始加载
     */
    void onLoading(boolean loading);

    /**
     * Pay通知支付状态
     * @param code 支付状态码
     * @param message 附加信息
     */
    void onPayResult(FinPaySDKCode code, FinPayErrorInfo message);

    /**
     * 通知刷新当前状态
     */
    void onRefresh();
}
