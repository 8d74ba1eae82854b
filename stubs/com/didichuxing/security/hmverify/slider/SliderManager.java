/*
 * Stand-in for the slider verification kit (a server's check: the captcha page and its
 * verdict come from the captcha server, which is not rebuilt): the kit keeps no offline copy of the captcha page to serve, so
 * nothing is intercepted, and there is no slider page open to close.
 */
package com.didichuxing.security.hmverify.slider;

import android.content.Context;
import android.webkit.WebResourceResponse;

public class SliderManager {
    public static void dismiss() {
    }

    public WebResourceResponse intercept(Context context, String url) {
        return null;
    }
}
