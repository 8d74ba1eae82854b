package com.fennevex.pay.pay.listener;

import com.fennevex.pay.pay.model.FinPayViewDisplayInfo;
import com.fennevex.pay.pay.model.pay.FinPaySDKCode;

/**
 * Reports the result of a display request with a status code and its content.
 */
public interface DisplayListener {
    /**
     * 展示结果回调
     * @param code 回调状态码
     * @param info 展示内容的数据信息
     */
    void onDisplay(FinPaySDKCode code, FinPayViewDisplayInfo info);
}
