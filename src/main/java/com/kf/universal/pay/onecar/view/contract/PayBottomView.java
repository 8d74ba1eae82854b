/*
 * Contract for the bottom part of a pay page: a pay view that takes pay params, a content text
 * such as a description or amount, and a pay button label.
 */
package com.kf.universal.pay.onecar.view.contract;

import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.ui.IUniversalPayView;

/**
 * 支付底部页面
 */

public interface PayBottomView extends IUniversalPayView {
    /**
     * 设置payparam
     */
    void setPayParams(UniversalPayParams param);

    /**
     * 设置底部展示content
     *
     * @param content 展示的描述或者金额等
     */
    void setContent(String content);

    /**
     * 设置底部弹出的按钮text
     *
     * @param text 按钮text
     */
    void setPayBtn(String text);

    void clearContent();

}
