/*
 * Detection lifecycle: a start event, success with frame bytes and the result, and failure as
 * either a message or a throwable.
 */
package com.didi.safety.onesdk.hundredthirtysixqveafzck;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public interface DetectListener {
    void onStart();
    void onSuccess(byte[] bytes, DetectResultBean detectResultBean);
    void onError(String msg);
    void onError(Throwable throwable);
}
