/*
 * Third-party sign-in kit: the timing and result of
 * one token request.
 */
package com.didi.thirdpartylogin.base.trace;

public class TokenTrace {
    private long startTime;
    private int result;

    public TokenTrace setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public TokenTrace setResult(int result) {
        this.result = result;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getResult() {
        return result;
    }
}
