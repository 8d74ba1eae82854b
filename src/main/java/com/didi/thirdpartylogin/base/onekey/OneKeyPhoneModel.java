/*
 * Third-party sign-in kit: the masked number the
 * carrier gives for one-key sign-in, its operator and the carrier's agreement.
 */
package com.didi.thirdpartylogin.base.onekey;

public class OneKeyPhoneModel {
    public static final int OPERATOR_UNKNOWN = 0;
    public static final int OPERATOR_CMCC = 1;
    public static final int OPERATOR_CUCC = 2;
    public static final int OPERATOR_CTCC = 3;

    private final String phone;
    private final int operator;
    private final String protocolName;
    private final String protocolUrl;

    public OneKeyPhoneModel(String phone, int operator, String protocolName, String protocolUrl) {
        this.phone = phone;
        this.operator = operator;
        this.protocolName = protocolName;
        this.protocolUrl = protocolUrl;
    }

    /** The operator of a carrier's vendor name (CMCC, CUCC, CTCC), else unknown. */
    public static int parseOperator(String vendor) {
        if (vendor == null) {
            return OPERATOR_UNKNOWN;
        }
        String v = vendor.toUpperCase();
        if (v.contains("CMCC")) {
            return OPERATOR_CMCC;
        }
        if (v.contains("CUCC")) {
            return OPERATOR_CUCC;
        }
        if (v.contains("CTCC")) {
            return OPERATOR_CTCC;
        }
        return OPERATOR_UNKNOWN;
    }

    public String getPhone() {
        return phone;
    }

    public int getOperator() {
        return operator;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    /** The carrier's agreement, which one-key sign-in accepts. */
    public String getLawTitle() {
        return protocolName;
    }

    public String getLawUrl() {
        return protocolUrl;
    }

    /** The agreement's carrier, by its operator code. */
    public String getLawId() {
        return String.valueOf(operator);
    }
}
