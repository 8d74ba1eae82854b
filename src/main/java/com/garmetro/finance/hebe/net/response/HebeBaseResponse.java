package com.garmetro.finance.hebe.net.response;

public class HebeBaseResponse {
    public int errorCode;
    public String errorMsg;

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
