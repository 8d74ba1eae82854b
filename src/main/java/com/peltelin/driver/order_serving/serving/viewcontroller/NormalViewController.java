/*
 * A plain view controller that adds only log lines to the base controller's lifecycle, after the
 * base onCreate and after the base onDestroy, and leaves the base controller's order-status
 * interception in place.
 */
package com.peltelin.driver.order_serving.serving.viewcontroller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.order_serving.serving.ViewHost;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

public class NormalViewController extends BaseViewController {

    public NormalViewController(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    @Override
    public void onCreate(View view, ViewHost viewHost) {
        super.onCreate(view, viewHost);

        Logger.getInstance().info("NormalViewController onCreate");
    }

    /**
     * Passes the order info and data straight to the base check and returns its result unchanged,
     * so this controller intercepts exactly what the base intercepts.
     */
    @Override
    protected boolean interceptOrderStatus(NOrderInfo orderInfo, Bundle data) {
        return super.interceptOrderStatus(orderInfo, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.getInstance().info("NormalViewController onDestroy");
    }
}
