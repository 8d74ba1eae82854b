package com.didi.hawiinav.outer.route;

import com.didi.hawiinav.http.CryptoUtil;
import com.didi.navi.outer.json.RouteData;

/** Readies a route engine pack for parsing: the route service's answer is decrypted in place. */
final class RouteDataProcessor {
    private RouteDataProcessor() {
    }

    static void process(RouteData data) {
        if (data != null && data.bytes != null) {
            data.bytes = CryptoUtil.decrypt(data.bytes);
        }
    }
}
