/*
 * The message center kit: what the host tells the center about the signed-in
 * driver.
 */
package com.didi.sdk.messagecenter;

public abstract class MessageCenterConfig {

    public abstract String getToken();

    public abstract String getUid();

    public abstract String getGroupName();

    public abstract boolean isLoggedIn();

    public abstract String getAppType();
}
