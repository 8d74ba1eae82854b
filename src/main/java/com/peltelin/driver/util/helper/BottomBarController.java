/*
 * Chooses the front and back drawables for a bottom bar and pushes them to a StyleListener.
 * refresh picks a disabled pair, a pair derived from the current order's status in OrderCache, or,
 * in debug mode, the status-1 pair. applyStyle keeps the last pair in fields and calls
 * onStyleChanged only when it differs, so repeated refreshes in the same state cause no callback.
 */
package com.peltelin.driver.util.helper;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

public final class BottomBarController {

    /**
     * Last pair sent to the listener; both start at 0, so the first applyStyle call notifies
     * unless both new ids are 0.
     */
    private int frontDrawable;
    private int backDrawable;

    private StyleListener listener;

    public BottomBarController(StyleListener listener) {
        this.listener = listener;
    }

    public final void refresh() {
        refresh(false);
    }

    /**
     * @param debugMode 为true时不看listener.isEnabled()和订单状态，直接按状态1设置样式
     */
    public final void refresh(boolean debugMode) {
        if( debugMode ){
            applyStatusStyle(listener, 1);
        }else {
            if (!listener.isEnabled()) {
                applyStyle(listener,
                        R.drawable.hh_main_bg_bottom_bar_disable,
                        R.drawable.hh_main_bg_bottom_bar_disable);
            } else {
                applyOrderStyle(listener);
            }
        }
    }

    private void applyOrderStyle(StyleListener listener) {
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        // With no current order the status defaults to 1, which gives the same normal style as
        // debug mode.
        int status = orderInfo != null ? orderInfo.mStatus : 1;
        applyStatusStyle(listener, status);
    }

    private void applyStatusStyle(StyleListener listener, int status) {
        int frontDrawable = R.drawable.hh_main_bg_bottom_bar_front;
        if (AccessKeyProvider.getInstance().isFunOrder()) {
            frontDrawable = R.drawable.hh_main_bg_bottom_bar_fun_order_front;
        }

        int backDrawable = R.drawable.hh_main_bg_bottom_bar_back;

        // Only status 4 selects the send pair; for example, status 4 with a fun order gives
        // send_fun_order_front over send_back, while any other status keeps the normal back
        // drawable.
        if (4 == status) {
            frontDrawable = R.drawable.hh_main_bg_bottom_bar_send_front;
            if (AccessKeyProvider.getInstance().isFunOrder()) {
                frontDrawable = R.drawable.hh_main_bg_bottom_bar_send_fun_order_front;
            }
            backDrawable = R.drawable.hh_main_bg_bottom_bar_send_back;
        }

        applyStyle(listener, frontDrawable, backDrawable);
    }

    private void applyStyle(StyleListener listener, int frontDrawable, int backDrawable) {
        if (this.frontDrawable != frontDrawable
                || this.backDrawable != backDrawable) {
            // The cache is updated before notifying, so a listener that calls refresh again sees
            // no change and does not recurse.
            this.frontDrawable = frontDrawable;
            this.backDrawable = backDrawable;

            listener.onStyleChanged(this.frontDrawable, this.backDrawable);
        }
    }

    public interface StyleListener {

        void onStyleChanged(int frontDrawable, int backDrawable);

        boolean isEnabled();

    }

}
