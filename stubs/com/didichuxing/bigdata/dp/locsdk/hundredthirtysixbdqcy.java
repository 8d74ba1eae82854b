/*
 * Location kit: a small working replacement. The kit's error record under its short name, as the
 * location helper reads it: the code of the last error (0 when none).
 */
package com.didichuxing.bigdata.dp.locsdk;

public class hundredthirtysixbdqcy extends LocationError {
    public hundredthirtysixbdqcy() {
        super(ERROR_OK);
    }

    public hundredthirtysixbdqcy(int code) {
        super(code);
    }
}
