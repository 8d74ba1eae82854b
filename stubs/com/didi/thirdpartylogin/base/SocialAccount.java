/*
 * Part of the third-party sign-in kit (outside code, not served by a registry): a sign-in channel as the
 * pages offer it (its name, icon, and whether it can be used here).
 */
package com.didi.thirdpartylogin.base;

public class SocialAccount {
    private final ThirdPartyLoginChannel channel;

    public SocialAccount(ThirdPartyLoginChannel channel) {
        this.channel = channel;
    }

    public ThirdPartyLoginChannel getChannel() {
        return channel;
    }

    public boolean isValid() {
        return channel.isSupport();
    }
}
