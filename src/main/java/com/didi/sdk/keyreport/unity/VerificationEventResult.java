package com.didi.sdk.keyreport.unity;

/** The report server's answer to a verification result: 0 for taken. */
public class VerificationEventResult {
    public int errno = -1;
    public String errmsg;
}
