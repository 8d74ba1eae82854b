/*
 * Third-party sign-in kit: a sign-in channel as the
 * pages offer it: a sign-in type (its channels are the kit's channels), valid when it can be used here.
 */
package com.didi.thirdpartylogin.base;

public interface SocialAccount extends ThirdPartyLoginType {

    default boolean isValid() {
        return isAvailable();
    }
}
