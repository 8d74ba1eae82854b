/*
 * Third-party sign-in kit: the carrier one-key
 * sign-in as the pages see it: the number fetched ahead, and a listener for a fetch under way.
 */
package com.didi.thirdpartylogin.base.onekey;

public interface OneKeyLogin extends com.didi.thirdpartylogin.base.ThirdPartyLoginType {
    OneKeyPhoneModel getPrePhoneModel();

    boolean isGettingPhone();

    boolean isPhoneAvailable();

    void setGetPhoneListener(GetPhoneListener listener);

    void clearGetPhoneListener();
}
