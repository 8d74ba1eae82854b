/*
 * Holds string constants for event tracking. Param holds the field names used as keys in an
 * event's parameter map. Switch holds identifier strings in the same snake_case style. PayTracker
 * itself fills businessId, orderId, orderStatus, carlevel and source from the global pay params
 * whenever those are set, so callers supply only the other fields.
 */
package com.kf.universal.base.track;

public class PayKeys {

    /**
     * Each value is the exact key written into the tracking map, so changing a string changes the
     * reported field name, while renaming the Java constant does not.
     */
    public static class Param {
        /* 通用参数 */
        // 业务方bid
        public final static String businessId = "business_id";
        /**
         * PayTracker sends 1 under this key for prepay orders and otherwise the pay params' source
         * value, overwriting anything the caller put here.
         */
        public final static String source = "source";
        // 订单状态
        public final static String orderStatus = "order_status";
        // 产品线
        public final static String carlevel = "carlevel";
        // 支付状态
        public final static String billStatus = "bill_status";
        // 渠道
        public final static String payChannel = "pay_channel";
        // 订单id
        public final static String orderId = "order_id";
        public final static String skuId = "sku_id";
        public final static String payModel = "pay_model";
        // 状态参数
        public final static String status = "status";
        public final static String payType = "pay_type";
        public final static String type = "type";
        /* 个性化参数 */
        public final static String authorizationStatus = "authorization_status";
        public final static String realnameName = "realname_name";
        public final static String realnameStatus = "realname_status";
        public static final String contractName = "contract_name";
        public final static String scene = "scene";
        public final static String feeTipType = "fee_tip_type";
        public final static String defaultCheckbox = "default_checkbox";
        public final static String title = "title";
        public final static String skuType = "sku_type";
        public final static String detailId = "detail_id";
        public final static String isFullScreen = "is_full_screen";
        public final static String cashShowStatus = "cash_show_status";
    }

    /**
     * Identifiers carry a kf_ or fin_ prefix; keep every value distinct, since two constants with
     * the same string cannot be told apart once sent.
     */
    public static class Switch {
        public final static String payItCk = "kf_pay_payIt_ck";
        public final static String payEconomicCardButtonCk = "kf_pay_economic_card_button_ck";
        public final static String payEconomicCardSw = "kf_pay_economic_card_sw";
        public final static String payPageBillCk = "kf_pay_page_bill_ck";
        public final static String payPageBillRefundCk = "kf_pay_page_bill_refund_ck";
        public final static String payBillSw = "kf_pay_bill_sw";
        public final static String payPayWayCk = "kf_pay_payWay_ck";
        public final static String payFeewarningCk = "kf_pay_feewarning_ck";
        public final static String payFeewarningSw = "kf_pay_feewarning_sw";
        public final static String bubblePayWayItemCk = "kf_bubble_payWay_item_ck";
        public final static String bubblePayWayOkCk = "kf_bubble_payWay_ok_ck";
        public final static String bubblePayWaySw = "kf_bubble_payWay_sw";
        public final static String bubblePrePayItemCk = "kf_bubble_prePay_item_ck";
        public final static String bubblePrePayOkCk = "kf_bubble_prePay_ok_ck";
        public final static String bubblePrePayMonthPaySw = "kf_bubble_prePay_monthPay_sw";
        public final static String bubblePrePayAgreeCk = "kf_bubble_prePay_agree_ck";
        public final static String payDefaultChannel = "kf_pay_default_channel";
        public final static String bubblePrePaySw = "kf_bubble_prePay_sw";
        public final static String payGoodsTagSw = "kf_pay_goods_tag_sw";
        public final static String payGoodsIconCk = "kf_pay_goods_icon_ck";
        public final static String payItSuccessSw = "kf_pay_payIt_success_sw";
        public final static String endPriceExplainCk = "kf_end_price_explain_ck";
        public final static String endPriceExplainSw = "kf_end_price_explain_sw";
        public final static String endPriceQuestionsCk = "kf_end_price_questions_ck";
        public final static String endPriceQuestionsSw = "kf_end_price_questions_sw";
        /**
         * The fin_ prefixed identifiers form a separate group from the kf_ ones above; keep each
         * prefix's entries together when adding more.
         */
        public final static String finPayXzyfCashierSw = "fin_pay_xzyf_cashier_sw";
        public final static String finPayXzyfCashierPolicySelectboxCk = "fin_pay_xzyf_cashier_policy_selectbox_ck";
        public final static String finPayXzyfCashierContractCk = "fin_pay_xzyf_cashier_contract_ck";
        public final static String finPayXzyfCashierContractSw = "fin_pay_xzyf_cashier_contract_sw";
    }
}
