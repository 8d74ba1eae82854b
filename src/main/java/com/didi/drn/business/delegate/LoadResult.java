/*
 * Mutable record of one load attempt, holding a success flag, error message, error code and URL.
 * It is filled through chained setters and handed to delegate callbacks such as onLoadResult and
 * onError.
 */
package com.didi.drn.business.delegate;

/**
 * 加载结果封装类
 */
public final class LoadResult {
    /**
     * Stays false until setSuccess is called.
     */
    private boolean isSuccess;
    private String errorMsg;
    private String errorCode;
    private String url;

    public boolean isSuccess() {
        return isSuccess;
    }

    public LoadResult setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public LoadResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public LoadResult setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public LoadResult setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an unset one prints as 'null'.
        return "LoadResult{" +
                "isSuccess=" + isSuccess +
                ", errorMsg='" + errorMsg + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
