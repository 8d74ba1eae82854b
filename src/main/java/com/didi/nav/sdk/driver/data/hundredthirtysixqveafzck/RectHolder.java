/*
 * Holds one RectF in a public field that callers may read or reassign directly.
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

import android.graphics.RectF;

public class RectHolder {
    public RectF rect = null;

    public RectHolder(RectF val) {
        rect = val;
    }
}
