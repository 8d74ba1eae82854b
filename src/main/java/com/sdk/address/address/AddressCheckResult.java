package com.sdk.address.address;

/**
 * The outcome of checking an address page's parameters: 1 when they are complete, 2 without
 * parameters, 5 without the current address, 8 without the target address.
 */
public class AddressCheckResult {

    public final int code;

    public AddressCheckResult(int code) {
        this.code = code;
    }
}
