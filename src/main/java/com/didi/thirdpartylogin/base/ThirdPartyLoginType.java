/*
 * Third-party sign-in kit: a way of signing in
 * through another party (a sign-in channel, or the carrier one-key sign-in), as the phone page offers it.
 */
package com.didi.thirdpartylogin.base;

import android.app.Activity;

public interface ThirdPartyLoginType {
    String getChannel();

    /** Whether this is the carrier one-key sign-in. */
    boolean isOneKey();

    /** Whether the channel can sign in on this device. */
    boolean isAvailable();

    /** Whether the channel is kept off the page unless the host shows hidden ones. */
    boolean isHidden();

    /** Asks the other party for a token, told to the callback with this channel. */
    void login(Activity activity, ThirdPartyTokenCallback callback);
}
