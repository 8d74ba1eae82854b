/*
 * Part of the third-party sign-in kit (outside code, not served by a registry): a sign-in channel
 * shown as a button (icon and text) on the sign-in page.
 */
package com.didi.thirdpartylogin.base;

import android.app.Activity;
import android.content.Intent;

public abstract class ThirdPartyLoginChannel {
    protected int icon;
    protected String buttonText;
    private final String channel;

    protected ThirdPartyLoginChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public int getIconRes() {
        return icon;
    }

    public String getText() {
        return buttonText;
    }

    public abstract boolean isSupport();

    public abstract void login(Activity activity, LoginCallback callback);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
