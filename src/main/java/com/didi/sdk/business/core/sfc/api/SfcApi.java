package com.didi.sdk.business.core.sfc.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.sfc.api.model.PageState;
import com.didichuxing.foundation.spi.annotation.ServiceInterface;

/**
 * Marked so the service loader can look up an implementation; SfcApiWrapper resolves it this way.
 */
@ServiceInterface
public interface SfcApi {

    /**
     * 获取fragment对象
     */
    Fragment getFragment();

    /**
     * 显示卡片
     * @param ctx 上下文
     * @param schema 卡片的schema
     */
    void show(Context ctx, String schema);

    /**
     * 获取页面状态
     */
    PageState getPageState();

    /**
     * 隐藏卡片
     */
    void dismiss();

    /**
     * 显示卡片
     * @param ctx 上下文
     * @param loadingType loading类型
     */
    void show(Context ctx, String schema, String loadingType);

    /**
     * 打开订单的安全页
     */
    void openSafetyPage(Activity activity, String orderId, String oid);

    /** The carpool kit's api, through its null-tolerant front. */
    static SfcApi getInstance() {
        return SfcApiWrapper.getInstance();
    }

    /**
     * action名称
     */
    interface Actions{
        /**
         * 再次接驾二次确认弹窗
         */
        String PICK_PASSENGER_AGAIN_CONFIRM="action_pick_passenger_again_confirm";


    }
}
