package com.kf.universal.pay.onecar.view.base;

import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.onecar.view.contract.PayBottomView;

/** A pay page's bottom: the amount, the cash note (the contract's content) and the pay button. */
public interface BottomView extends PayBottomView {
    void setPayParams(UniversalPayParams params);

    void setCashText(String cashText);

    void showConfirmArrival();

    @Override
    default void setContent(String content) {
        setCashText(content);
    }

    @Override
    default void clearContent() {
        setCashText("");
    }
}
