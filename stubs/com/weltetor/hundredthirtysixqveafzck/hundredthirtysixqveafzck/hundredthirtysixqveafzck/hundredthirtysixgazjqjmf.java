/*
 * Stand-in for an outside kit's switch check (outside code, not served), under its hidden name:
 * a provider the kit finds through the service loader and asks whether its feature is on.
 */
package com.weltetor.hundredthirtysixqveafzck.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import android.content.Context;

public interface hundredthirtysixgazjqjmf {
    boolean hundredthirtysixqveafzck(Context context);
}
