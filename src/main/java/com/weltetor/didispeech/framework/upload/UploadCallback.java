/*
 * Receives the outcome of an upload: a result string or an exception.
 */
package com.weltetor.didispeech.framework.upload;

/**
 * Description: 音频数据上传结果回调
 */
public interface UploadCallback {
    void onResult(String result);
    void onError(Exception e);
}
