/*
 * Holds the string names used for analytics: parameter keys that go into an event's map, and event
 * ids that identify what happened, such as a sign channel being shown, a close being confirmed or
 * a bind failing. OmegaTracker reads the passenger id and city id keys and the bind-failure ids
 * itself; the other constants are for callers to pass in.
 */
package com.didi.payment.sign.omega;

public class OmegaConstants {
    /**
     * Keys for values in an event's parameter map; OmegaTracker sets passenger_id and city_id on
     * every general event, so callers need not add them.
     */
    public static class Params {
        //按钮文案
        public static final String BT_TXT = "bt_txt";
        //支付渠道号
        public static final String PAY_CHANNEL = "pay_channel";
        //是否开启自动续费
        public static final String AUTO_PAY_STATUS = "auto_pay_status";

        public static final String CHANNEL_ID = "channel_id";

        public static final String CITY_ID = "city_id";

        public static final String PASSENGER_ID = "passenger_id";
    }

    /**
     * Event ids handed to OmegaSDK.trackEvent; most come in pairs ending in _sw and _ck for the
     * same element, as with the sign channel, rebate and travel card entries.
     */
    public static class Events {
        //签约渠道
        public static final String signChannelSwitch = "kf_payset_sign_channel_sw";
        //签约渠道
        public static final String signChannelClick = "kf_payset_sign_channel_ck";
        //签约渠道：关闭
        public static final String signChannelCloseClick = "kf_payset_sign_channel_close_ck";
        //签约渠道：关闭弹窗取消
        public static final String signChannelClosePopupCancelClick = "kf_payset_sign_channel_close_popup_cancel_ck";
        //签约渠道：确认关闭
        public static final String signChannelClosePopupConfirmClick = "kf_payset_sign_channel_close_popup_confirm_ck";
        //特惠返利
        public static final String rebateSwitch = "tone_p_x_wallet_payment_tehuifanli_sw";
        //特惠返利
        public static final String rebateClick = "tone_p_x_wallet_payment_tehuifanli_ck";
        public static final String paymentInsuredClick = "tone_p_x_wallet_payment_payment_insured_ck";
        public static final String paymentGuideClick = "tone_p_x_wallet_payment_payment_guide_ck";
        //旅游卡
        public static final String travelCardSwitch = "tone_p_x_wallet_payment_travelcard_sw";
        //旅游卡ck
        public static final String travelCardClick = "tone_p_x_wallet_payment_travelcard_ck";
        //网银绑定失败
        public static final String netBankBindError = "tong_p_x_password_free_netbank_bind_error";
        //微信绑定失败
        public static final String wechatBindError = "tong_p_x_password_free_wechat_bind_error";
        //qq绑定失败
        public static final String qqBindError = "tong_p_x_password_free_qq_bind_error";
        //支付宝绑定失败
        public static final String alipayBindError = "tong_p_x_password_free_alipay_bind_error";
        //19pay绑定失败
        public static final String payBindError19 = "tong_p_x_19pay__bind_error";

        // 自动续费：展示
        public static final String autoPayPopupSwitch = "kf_autopay_popup_sw";
        // 自动续费：关闭按钮
        public static final String autoPayPopupCloseClick = "kf_autopay_popup_close_ck";
        // 自动续费：返回按钮
        public static final String autoPayReturnButtonClick = "kf_autopay_return_bt_ck";
        // 自动续费：支付方式选项
        public static final String autoPayPayWayItemClick = "kf_autopay_payway_item_ck";
    }
}
