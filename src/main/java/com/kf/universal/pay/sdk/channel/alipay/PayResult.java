/*
 * Turns the raw Alipay result string into an app-level resultCode and message. The string is split
 * on semicolons, fields of the form name={value} are extracted, and resultStatus is mapped to one
 * of the CODE_ constants. The no-arg constructor keeps the defaults, CODE_UNKNOWN_ERROR and "",
 * for callers to fill in.
 */
package com.kf.universal.pay.sdk.channel.alipay;

import android.text.TextUtils;

/**
 * <p>
 * Description: 支付宝自定义的支付结果数据结构
 */
public class PayResult {

    public int resultCode = CODE_UNKNOWN_ERROR;
    public String message = "";

    /**
     * 支付宝回调值：
     * <p>
     * 9000    订单支付成功
     * <p>
     * 8000    正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
     * <p>
     * 4000    订单支付失败
     * <p>
     * 6001    用户中途取消
     * <p>
     * 6002    网络连接出错
     * <p>
     * 6004    支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
     * <p>
     * 其它   其它支付错误
     */
    private static final String STATUS_PROCESSING = "8000";
    private static final String STATUS_SUCCESS = "9000";
    private static final String STATUS_FAILED = "4000";
    private static final String STATUS_CANCELED = "6001";
    private static final String STATUS_NETWORK_ERROR = "6002";
    private static final String STATUS_UNKNOWN = "6004";

    public static final int CODE_SUCCESS = 0; // 支付成功
    public static final int CODE_CANCELED = -1; // 支付中途取消
    public static final int CODE_FAILED = -2; // 支付失败或网络连接出错
    public static final int CODE_UNKNOWN_ERROR = -9999999;  // 其他支付错误

    private String resultStatus; // 支付宝返回的原始字段
    private String memo;
    private String result;

    public PayResult() {
    }

    /**
     * @param rawResult 支付宝原始数据
     */
    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String key : rawResult.split(";")) {
            if (key.startsWith("resultStatus")) {
                resultStatus = parseField(key, "resultStatus");
            }
            if (key.startsWith("result")) {
                result = parseField(key, "result");
            }
            if (key.startsWith("memo")) {
                memo = parseField(key, "memo");
            }
        }
        // Only 9000, 6001, 4000 and 6002 change resultCode; 8000, 6004, any other status or a
        // missing one keep CODE_UNKNOWN_ERROR.
        if (TextUtils.equals(resultStatus, STATUS_SUCCESS)) { // 成功支付
            resultCode = CODE_SUCCESS;
        } else if (TextUtils.equals(resultStatus, STATUS_CANCELED)) { // 中途取消
            resultCode = CODE_CANCELED;
        } else if (TextUtils.equals(resultStatus, STATUS_FAILED)
                || TextUtils.equals(resultStatus, STATUS_NETWORK_ERROR)) { // 支付失败
            resultCode = CODE_FAILED;
        }
        // message is overwritten with memo, so it is null when no memo segment was found.
        message = memo;
    }

    /**
     * Takes the text between "field={" and the last "}". For example, "resultStatus={9000}" gives
     * indices 14 and 18, so the result is "9000". The segment must contain a closing brace, or
     * substring gets an invalid end index and throws.
     */
    private String parseField(String str, String field) {
        String extractPattern = field + "={";
        int startIndex = str.indexOf(extractPattern);
        int endIndex = str.lastIndexOf("}");
        return str.substring(startIndex + extractPattern.length(), endIndex);
    }
}
