package com.fennevex.pay.pay.net.response;

/** A pay server's answer: errno 0 is success, else error_msg says why. */
public class FinPayBaseResponse {
    public int errno;
    public String error_msg;

    public boolean isSuccess() {
        return errno == 0;
    }
}
