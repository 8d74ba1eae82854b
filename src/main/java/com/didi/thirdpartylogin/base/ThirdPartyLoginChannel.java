/*
 * Third-party sign-in kit: a sign-in channel
 * shown as a button (icon and text) on the sign-in page.
 */
package com.didi.thirdpartylogin.base;

import android.app.Activity;
import android.content.Intent;

public abstract class ThirdPartyLoginChannel implements SocialAccount {
    protected int icon;
    protected String buttonText;
    private final String channel;

    protected ThirdPartyLoginChannel(String channel) {
        this.channel = channel;
    }

    @Override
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

    @Override
    public boolean isAvailable() {
        return isSupport();
    }

    /** No channel here is hidden. */
    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isOneKey() {
        return this instanceof com.didi.thirdpartylogin.base.onekey.OneKeyLogin;
    }

    @Override
    public void login(Activity activity, final ThirdPartyTokenCallback callback) {
        login(activity, new LoginCallback() {
            @Override
            public void onSuccess(String token, OneKey oneKey) {
                callback.onSuccess(token, getChannel());
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

            @Override
            public void onTokenTrace(com.didi.thirdpartylogin.base.trace.TokenTrace trace) {
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
