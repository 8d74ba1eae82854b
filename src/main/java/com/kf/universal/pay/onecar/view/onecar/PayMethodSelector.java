package com.kf.universal.pay.onecar.view.onecar;

import com.fennevex.pay.pay.model.PayResult;

/**
 * A pay method list with a finance row that pays by itself: the finance detail chosen, the listener
 * hearing that row's payment, and which order the row pays (1 the page's, 2 the row's own, else none).
 */
public interface PayMethodSelector {
    String getSelectedDetail();

    void setListener(Listener listener);

    void setDisplayId(int id);

    interface Listener {
        void onPaySuccess(PayResult result);

        void onPayFailure();

        void onSignRequired();
    }
}
