package com.fennevex.pay.pay.model.pay;

/**
 * How a cashier or password flow ended.
 */
public enum FinPaySDKCode {
    Success(2),
    Cancel(1);

    private final int code;

    FinPaySDKCode(int code) {
        this.code = code;
    }

    /** The number callers outside the kit receive. */
    public int getCode() {
        return code;
    }
}
