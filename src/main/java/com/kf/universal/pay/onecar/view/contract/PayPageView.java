package com.kf.universal.pay.onecar.view.contract;

import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.ui.IUniversalFinPay;
import com.kf.universal.pay.biz.ui.IUniversalPayView;

/**
 * Full pay page made of a title, a bill section and a bottom view.
 */
public interface PayPageView extends IUniversalFinPay, IUniversalPayView {
    /**
     * Bill section shown inside this page.
     */
    com.kf.universal.pay.onecar.view.base.BillView getBillView();

    /**
     * Last action the page took, for callers that need to react to it.
     */
    IUniversalPayView.Action getLastAction();

    /**
     * 设置title
     *
     * @param title 标题
     */
    void setTitle(String title);

    /**
     * 设置底部页面
     *
     * @param payBottomView 底部view
     */
    void setBottomView(com.kf.universal.pay.onecar.view.base.BottomView payBottomView);

    /**
     * A blocking loading dialog over the page with the message.
     */
    void showLoadingDialog(String msg);

    /**
     * 设置支付参数
     */
    void setPayParams(UniversalPayParams param);
}
