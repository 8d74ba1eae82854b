package com.didi.sdk.business.core.carstatus.api.boom

import android.os.Bundle

/**
 * 订单拦截业务控制器
 *
 */
interface IOrderBoomInterceptBizController {

    /**
     * 代理设置拦截弹窗的按钮回调监听
     * @param listener 参数见[OnDialogListener]
     *
     */
    fun proxyInterceptDialogListener(listener: OnDialogListener?)

    /**
     * 是否拦截订单
     * @return true表示拦截，false表示不拦截
     *
     */
    fun isIntercepted(): Boolean

    /**
     * The key's value equals its name; readers of a Bundle must use this constant rather than a
     * differently spelled literal.
     */
    companion object {

        /**
         * 日历通知信息的bundle key
         */
        const val BUNDLE_KEY_CALENDAR_NOTICE_INFO = "BUNDLE_KEY_CALENDAR_NOTICE_INFO"

    }

    /**
     * 拦截弹窗按钮回调
     *
     */
    interface OnDialogListener {

        /**
         * 弹窗按钮点击回调
         * @param type 按钮类型
         *
         */
        fun onButtonClick(type: Int, bundle: Bundle)
    }


}
