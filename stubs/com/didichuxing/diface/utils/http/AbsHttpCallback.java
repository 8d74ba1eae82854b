/*
 * The face kit's callback of a server request (outside kit's type): the answer, or a failure code
 * with its message.
 */
package com.didichuxing.diface.utils.http;

public abstract class AbsHttpCallback<T extends BaseResult> {
    public abstract void onSuccess(T result);

    public abstract void onFailed(int code, String message);
}
