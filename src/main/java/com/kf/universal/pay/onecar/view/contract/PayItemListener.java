package com.kf.universal.pay.onecar.view.contract;

import com.kf.universal.pay.biz.model.UniversalPayItemModel;

/**
 * 支付方式点击监听器
 */

public interface PayItemListener {
    /**
     * 点击回调
     */
    void onItemClick(int position, UniversalPayItemModel item);
}
